/*
 * Shows a list of fonts in which each row previews its font. The row's typeface is loaded from the
 * "fonts/" asset folder using the adapter item's file name. The row's label is taken from the
 * separate fonts list at the same position, with font extensions removed. A tap sends the item's
 * asset path and the row's current Typeface to an OnFontClickListener. setFonts must be called
 * before rows are bound, because bind reads labels from that list.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import unnamed.BaseAdapter;

public class FontVideoAdapter extends BaseAdapter<String> {

    public OnFontClickListener listener;

    /**
     * This is separate from the adapter's data list. It must be set through setFonts before
     * binding, because bind reads labels from here by position.
     */
    public List<String> fonts;

    public FontVideoAdapter(Context context, List<String> datas, OnFontClickListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    public interface OnFontClickListener {
        void onFontClick(String font, Typeface typeface);
    }


    /**
     * Rebinds every row so labels come from the new list. The list should match the adapter data
     * in length and order.
     */
    public void setFonts(List<String> fonts) {
        this.fonts = fonts;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_font_video;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.itemTextViewFont)
        TextView itemTextViewFont;

        /**
         * Set on each bind, so it always holds the typeface of the item this holder last showed.
         */
        public Typeface typeface;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path sent back is prefixed with "fonts/" to match the asset path used in
                    // bind. The Typeface is this holder's cached one, not a freshly loaded copy.
                    listener.onFontClick("fonts/" + getItem(getAdapterPosition()), typeface);
                }
            });
        }

        @Override
        public void bind(String item) {
            // A new Typeface is created from assets on every bind, including when a recycled row
            // is shown again.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + item);
            itemTextViewFont.setTypeface(typeface);
            // Removes every ".ttf", ".TTF" and ".otf" in the label, so "Lobster.ttf" becomes
            // "Lobster". The label is read at the layout position, so fonts must have at least as
            // many entries as the adapter data.
            itemTextViewFont.setText(fonts.get(getLayoutPosition()).replace(".ttf", "").replace(".TTF", "").replace(".otf", ""));
        }
    }
}
