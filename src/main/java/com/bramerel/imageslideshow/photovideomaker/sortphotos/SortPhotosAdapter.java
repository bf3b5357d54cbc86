/*
 * Adapter for the reorderable list of chosen photos. Rows are inflated in the overridden
 * onCreateViewHolder rather than through getLayoutId and createViewHolder. Moves, deletions and
 * edit taps act on the shared item list and are announced to other components. Moves and deletions
 * go out as EventBus messages, and edits go through the listener passed in.
 */
package com.bramerel.imageslideshow.photovideomaker.sortphotos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseAdapter;
import unnamed.MessageEvent;
import unnamed.PhotoItem;
import unnamed.SortPosition;

public class SortPhotosAdapter extends BaseAdapter<PhotoItem> {

    public OnItemEditListener editListener;

    @Override
    public int getLayoutId() {
        return 0;
    }

    public SortPhotosAdapter(Context context, List<PhotoItem> items, OnItemEditListener editListener) {
        super(context, items);
        this.editListener = editListener;
    }

    // Holders are created in onCreateViewHolder instead.
    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return null;
    }

    /**
     * Posts a SORT_PHOTO event with both positions before touching the list, then moves the item
     * by adjacent swaps so the items in between shift by one. For example, moving 1 to 3 in
     * [A,B,C,D] swaps 1 with 2, then 2 with 3, giving [A,C,D,B]. Equal positions swap nothing.
     */
    public void moveItem(int fromPosition, int toPosition) {
        try {
            SortPosition sort = new SortPosition(fromPosition, toPosition);
            EventBus.getDefault().post(new MessageEvent("SORT_PHOTO", sort));

            if(fromPosition < toPosition) {
                for(int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(getItems(), i, i + 1);
                }
            } else {
                for(int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(getItems(), i , i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo_sort, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivItemImageSort)
        ImageView ivItemImageSort;
        @BindView(R.id.ivItemEdit)
        TextView ivItemEdit;
        @BindView(R.id.ivItemDelete)
        ImageView ivItemDelete;

        @BindView(R.id.tvIndex)
        TextView tvIndex;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivItemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips stale or detached rows.
                    if(getBindingAdapterPosition() >= items.size() || getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The message carries the position before removal and is posted before the
                    // list changes.
                    EventBus.getDefault().post(new MessageEvent("REMOVE_ITEM_SORT", getBindingAdapterPosition()));
                    getItems().remove(getBindingAdapterPosition());
                    // A full refresh rather than a single-item notice, so every row re-runs bind
                    // and gets a new index label and delete visibility.
                    notifyDataSetChanged();
                }
            });

            ivItemEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getLayoutPosition();
                    PhotoItem item = getItem(position);
                    // Passes both the photo and its current layout position to the listener.
                    editListener.onItemEdit(item, getLayoutPosition());
                }
            });
        }

        @Override
        public void bind(PhotoItem item) {
            // Labels are one-based and padded to two digits: position 0 shows 01, position 8 shows
            // 09, and position 9 shows 10.
            String index = (getLayoutPosition() + 1) + "";
            if(getLayoutPosition() < 9) index = "0" + index;
            tvIndex.setText(index);
            // Loaded at a 600 by 600 target size.
            Glide.with(context).load(new File(item.getPath())).override(600, 600).into(ivItemImageSort);
            // Deleting is only offered while more than three photos remain.
            if(getItemCount() <= 3) {
                ivItemDelete.setVisibility(View.GONE);
            } else {
                ivItemDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemEditListener {
        void onItemEdit(PhotoItem item, int position);
    }
}
