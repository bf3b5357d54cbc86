/*
 * Shows a list of font file names, with each row drawn in its own font loaded from the fonts asset
 * folder, and tracks one selected row. Tapping a row records its position, reports the font name
 * to the listener, and refreshes the list so that bind restyles the rows. setSelectedPosition sets
 * the selection the same way but does not notify the listener.
 */
package com.bramerel.imageslideshow.photovideomaker.photoeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import unnamed.BaseAdapter;

public class FontAdapter extends BaseAdapter<String> {
    public OnFontClickListener listener;
    /**
     * The value -1 matches no row, so every row starts in the unselected style.
     */
    public int selectedPosition = -1;

    public interface OnFontClickListener {
        void onFontClick(String fontName);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.layoutItemFont)
        LinearLayout layoutItemFont;
        public Typeface myTypeface;
        @BindView(R.id.tvItemFont)
        TextView tvItemFont;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is stored before the callback and the refresh, so bind sees the
                    // new selection and the previously selected row falls back to the normal
                    // style.
                    selectedPosition = getLayoutPosition();
                    listener.onFontClick(getItem(getLayoutPosition()));
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(String fontName) {
            // A new Typeface is read from assets/fonts/<name> on every bind, and
            // Typeface.createFromAsset throws if that file is absent.
            this.myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            // Each of the three exact suffixes is removed wherever it occurs, so "Lobster.ttf"
            // displays as "Lobster".
            this.tvItemFont.setText(fontName.replace(".ttf", "").replace(".TTF", "").replace(".otf", ""));
            if (selectedPosition == getLayoutPosition()) {
                this.layoutItemFont.setBackgroundResource(R.drawable.custom_bgitem_font_select);
                this.tvItemFont.setTypeface(this.myTypeface, Typeface.BOLD);
                this.tvItemFont.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                return;
            }
            this.layoutItemFont.setBackgroundResource(R.drawable.custom_bgitem_font);
            this.tvItemFont.setTypeface(this.myTypeface, Typeface.NORMAL);
            this.tvItemFont.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_font;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public FontAdapter(Context context, List<String> list, OnFontClickListener onFontClickListener) {
        super(context, list);
        this.listener = onFontClickListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
