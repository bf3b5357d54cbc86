/*
 * Shows background choices as rows that draw each item's image resource and show a check mark when
 * that resource id equals selectedBackground. Tapping a row passes its item to the listener and
 * redraws every row. The click handler never changes selectedBackground itself, so the check mark
 * moves only after setSelectedBackground stores a new id.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import unnamed.BackgroundItem;
import unnamed.BaseAdapter;

public class BackgroundAdapter extends BaseAdapter<BackgroundItem> {

    public OnBackgroundSelectedListener listener;
    /**
     * Holds a resource id rather than a row position. Because the starting -1 equals the resId of
     * a no-background item, such an item starts out checked.
     */
    public int selectedBackground = -1;

    public BackgroundAdapter(Context context, List<BackgroundItem> dataSet, OnBackgroundSelectedListener listener) {
        super(context, dataSet);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_background;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imageViewCheck)
        View imageViewCheck;
        @BindView(R.id.imageViewBackground)
        ImageView imageViewBackground;

        public ViewHolder(View itemValue) {
            super(itemValue);
            ButterKnife.bind(this, itemValue);
            itemValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the tap happens, so the item handed to the
                    // listener is the one currently drawn in this row.
                    final BackgroundItem item = getItem(getLayoutPosition());
                    listener.onBackgroundSelected(item);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(BackgroundItem item) {
            // -1 means no background image
            if (item.getResId() == -1) {
                imageViewBackground.setImageBitmap(null);
            } else {
                imageViewBackground.setImageResource(item.getResId());
            }
            // Matching is by id: with selectedBackground 5, only rows whose getResId() is 5 show
            // the mark. GONE also removes the mark from layout, so unchecked rows take no space
            // for it.
            imageViewCheck.setVisibility(selectedBackground == item.getResId() ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(BackgroundItem item);
    }

    public int getSelectedBackground() {
        return selectedBackground;
    }

    public void setSelectedBackground(int selectedBackground) {
        this.selectedBackground = selectedBackground;
        // Redraws all rows, so the old check disappears and the new one appears in a single pass.
        notifyDataSetChanged();
    }
}
