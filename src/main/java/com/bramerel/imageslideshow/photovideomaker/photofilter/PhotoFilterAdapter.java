/*
 * Shows the top row of filter groups. Row 0 is a "None" entry, and each later row can expand into
 * a horizontal list of the filter images for group position minus one. A click reports the
 * position to the listener, then either clears the chosen filter (row 0) or toggles the row in
 * selectedFilters, and redraws every row. Binding reads the shared FilterState and selectedFilters
 * to decide which marks and nested lists show. The same FilterState object is handed to each
 * nested PhotoFilterAdapter2, and clicks in those adapters update it.
 */
package com.bramerel.imageslideshow.photovideomaker.photofilter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.Arrays;
import java.util.List;

import unnamed.BaseAdapter;
import unnamed.FilterResources;
import unnamed.FilterState;

public class PhotoFilterAdapter extends BaseAdapter<Integer> {
    public OnFilterSelectListener listener;
    /**
     * bind indexes this array by layout position, so the list may hold at most nine items.
     */
    public String[] filterNames = {"None","AB", "BK", "CT", "DE", "HP", "KA", "NB", "OT"};
    // Expanded group positions, each stored as ";position;"
    public String selectedFilters = "";
    /**
     * setFilterState replaces this object and then redraws every row, so nested adapters built by
     * later binds receive the new object.
     */
    public FilterState filterState = new FilterState(0,-1);

    public PhotoFilterAdapter(Context context, List<Integer> mList, OnFilterSelectListener listener) {
        super(context, mList);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo_filter;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void setFilterState(FilterState filterState){
        this.filterState = filterState;
        notifyDataSetChanged();
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(int position);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivPressed)
        public ImageView ivPressed;
        @BindView(R.id.ivNormal)
        public ImageView ivNormal;
        @BindView(R.id.ivSelect)
        public ImageView ivSelect;
        @BindView(R.id.rlItem)
        public RelativeLayout rlItem;
        @BindView(R.id.ivItemFilter)
        public ImageView ivItemFilter;
        @BindView(R.id.rvFilterItem1)
        public RecyclerView rvFilterItem1;
        @BindView(R.id.tvNameFilter)
        public TextView tvNameFilter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFilterSelected(getLayoutPosition());
                    // The listener has already run before this state changes. Index -1 matches no
                    // nested position, so no filter tile shows its mark, while row 0 shows
                    // ivSelect.
                    if (getLayoutPosition() == 0){
                        filterState.setFilterIndex(-1);
                    } else {
                        // The semicolons around each number keep row 1 from matching ";11;". For
                        // example, clicking 3, then 5, then 3 again turns "" into ";3;", then
                        // ";3;;5;", then ";5;".
                        if (selectedFilters.contains(";"+getLayoutPosition()+";")){
                            selectedFilters = selectedFilters.replace(";"+getLayoutPosition()+";","");
                        } else {
                            selectedFilters = selectedFilters + ";"+getLayoutPosition()+";";
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(Integer item) {
            tvNameFilter.setText(filterNames[getLayoutPosition()]);
            ivItemFilter.setImageResource(item);
            if (filterState.getFilterIndex() == -1 && getLayoutPosition() == 0){
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }
            if (getLayoutPosition()>0){
                // A new nested adapter is built on every bind so that it reads the current
                // FilterState. Row 1 shows FilterResources.filterImages[0].
                PhotoFilterAdapter2 adapterSub = new PhotoFilterAdapter2(context, Arrays.asList(FilterResources.filterImages[getLayoutPosition()-1]), filterState, getLayoutPosition());
                LinearLayoutManager manager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
                rvFilterItem1.setLayoutManager(manager);
                rvFilterItem1.setAdapter(adapterSub);

            }
            if (getLayoutPosition() == 0){
                rvFilterItem1.setVisibility(View.GONE);
                ivNormal.setVisibility(View.GONE);
            } else if (selectedFilters.contains(";"+getLayoutPosition()+";")){
                rvFilterItem1.setVisibility(View.VISIBLE);
                ivNormal.setVisibility(View.GONE);
                ivPressed.setVisibility(View.VISIBLE);
                // Returning here keeps ivPressed visible. The other two branches fall through and
                // hide it.
                return;
            } else {
                rvFilterItem1.setVisibility(View.GONE);
                ivNormal.setVisibility(View.VISIBLE);
            }
            ivPressed.setVisibility(View.GONE);
        }
    }
}
