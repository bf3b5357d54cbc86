/*
 * Lists the filter images of one group as a row of tiles and marks the tile that the shared
 * FilterState points to. A click records the tile's position and this adapter's groupIndex in that
 * FilterState. It then posts the FilterState on the default EventBus as a "DATAPOSITION" message
 * and redraws the tiles.
 */
package com.bramerel.imageslideshow.photovideomaker.photofilter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseAdapter;
import unnamed.MessageEvent;
import unnamed.FilterState;

public class PhotoFilterAdapter2 extends BaseAdapter<Integer> {
    public int selectedPosition = -1;
    public FilterState filterState;
    public int groupIndex;

    public PhotoFilterAdapter2(Context context, List<Integer> mList, FilterState filterState, int groupIndex) {
        super(context, mList);

        this.filterState = filterState;
        this.groupIndex = groupIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo_filter2;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivItemFilter2)
        public ImageView ivItemFilter2;
        @BindView(R.id.rlDoneFilter2)
        public RelativeLayout rlDoneFilter2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getLayoutPosition();
                    // filterState is the object passed to the constructor, so these writes also
                    // change what other adapters holding it see on their next bind.
                    filterState.setFilterIndex(selectedPosition);
                    filterState.setGroupIndex(groupIndex);
                    EventBus.getDefault().post(new MessageEvent("DATAPOSITION", filterState));
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(Integer item) {
            ivItemFilter2.setImageResource(item);
            // Both checks are needed because every group counts its tiles from 0. For example,
            // index 2 in group 3 marks only the third tile of group 3, not the third tile of group
            // 4.
            if (filterState.getFilterIndex() == getLayoutPosition() && groupIndex == filterState.getGroupIndex()){
                rlDoneFilter2.setVisibility(View.VISIBLE);
            } else {
                rlDoneFilter2.setVisibility(View.GONE);
            }
        }
    }
}
