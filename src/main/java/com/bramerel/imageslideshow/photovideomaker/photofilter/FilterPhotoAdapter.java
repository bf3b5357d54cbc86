/*
 * Shows one row per filter name, each with a thumbnail of the source bitmap drawn through that
 * filter, the filter's label and a marker on the selected row. Tapping a row that isn't already
 * selected stores its name in selectedFilter, tells the listener and rebinds every row. Every row
 * shares one FilterThumbnailRenderer, which bind loads with a filter and then applies.
 */
package com.bramerel.imageslideshow.photovideomaker.photofilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import unnamed.BaseAdapter;
import unnamed.FilterThumbnailRenderer;

public class FilterPhotoAdapter extends BaseAdapter<String> {

    /**
     * Compared case-insensitively with item names; the default matches the "original" entry, which
     * bind shows as the unfiltered source bitmap.
     */
    public String selectedFilter = "original";
    public OnFilterSelectedListener listener;
    public Bitmap sourceBitmap;
    public FilterThumbnailRenderer filterHelper;

    public FilterPhotoAdapter(Context context, List<String> namesFilter, Bitmap sourceBitmap, OnFilterSelectedListener listener) {
        super(context, namesFilter);
        this.listener = listener;
        this.sourceBitmap = sourceBitmap;
        this.filterHelper = new FilterThumbnailRenderer(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo_filter2;
    }

    @Override
    public BaseAdapter<String>.BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(String filter);
    }

    public class ViewHolder extends BaseAdapter<String>.BaseViewHolder {

        @BindView(R.id.tvFilterName)
        TextView tvFilterName;

        @BindView(R.id.ivSelected)
        ImageView ivSelected;

        @BindView(R.id.ivThumbMusic)
        ImageView ivThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition() gives the row's current position; a tap on the filter
                    // already held in selectedFilter does nothing and fires no callback.
                    if (!selectedFilter.equalsIgnoreCase(getItem(getLayoutPosition()))) {
                        selectedFilter = getItem(getLayoutPosition());
                        if (listener != null) {
                            listener.onFilterSelected(selectedFilter);
                        }
                        // Rebinds all rows, not just this one, because the previously selected row
                        // must also hide its ivSelected marker.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void bind(String item) {

            if (TextUtils.isEmpty(item)) {
                return;
            }

            if (item.equalsIgnoreCase("original")) {
                //load normal filter
                tvFilterName.setText(R.string.none);
                ivThumb.setImageBitmap(sourceBitmap);
            } else {
                // Names are read as path-like strings: "filters/Sepia.acv" splits into ["filters",
                // "Sepia.acv"] and shows "Sepia"; a name with no slash leaves the label as it was.
                String[] arr = item.split("/");
                if (arr.length > 1) {
                    tvFilterName.setText(arr[1].replace(".acv", ""));
                }

                // apply the filter to the source bitmap for the thumbnail
                if (sourceBitmap != null) {
                    // The shared renderer must be loaded before apply(), since it still holds
                    // whichever filter the last bound row loaded.
                    filterHelper.loadFilter(item);
                    ivThumb.setImageBitmap(filterHelper.apply(sourceBitmap));
                } else {
                    return;
                }
            }

            if (item.equalsIgnoreCase(selectedFilter)) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
        }
    }
}
