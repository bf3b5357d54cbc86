/*
 * Shows a list of sticker categories as rows that display each category's name. The row at
 * selectedPosition is drawn in the main accent color and every other row in the normal text color.
 * Tapping a row reports that category to the listener, records its position as selected, and
 * rebinds every row so the highlight moves.
 */
package com.bramerel.imageslideshow.photovideomaker.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import unnamed.BaseAdapter;
import unnamed.StickerCategory;

public class CategoryAdapter extends BaseAdapter<StickerCategory> {
    /**
     * Starts at 0, so the first category is highlighted before any tap. bind compares it with each
     * holder's layout position.
     */
    public int selectedPosition = 0;

    public OnCategoryClickListener listener;

    public CategoryAdapter(Context context, List<StickerCategory> list, OnCategoryClickListener listener) {
        super(context, list);

        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvNameCategory)
        TextView tvNameCategory;
        @BindView(R.id.layoutItemCategory)
        LinearLayout layoutItemCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets the item before selectedPosition changes. For example,
                    // tapping row 3 while row 0 is selected reports item 3, and only then sets
                    // selectedPosition to 3.
                    listener.onCategoryClick(getItem(getLayoutPosition()));
                    selectedPosition = getLayoutPosition();

                    // Every row has to be rebound because both the old highlighted row and the new
                    // one must swap colors.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(StickerCategory item) {
            tvNameCategory.setText(item.getName());
            if (selectedPosition == this.getLayoutPosition()) {
                tvNameCategory.setTextColor(context.getResources().getColor(R.color.colorMain));
            } else {
                tvNameCategory.setTextColor(context.getResources().getColor(R.color.text_color));
            }

            tvNameCategory.setTypeface(null, Typeface.NORMAL);
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            tvNameCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._13sdp));
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(StickerCategory item);
    }
}
