/*
 * Shows transition previews as a single-choice list. selectedPosition holds the chosen row,
 * starting at the first, and bind shows the marker only on that row. A tap moves the selection,
 * hands the tapped TransitionItem to the SelectListener, then rebinds every row so the old marker
 * disappears.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.transitions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import unnamed.BaseAdapter;
import unnamed.TransitionItem;

public class TransitionAdapter extends BaseAdapter<TransitionItem> {

    /**
     * Layout position of the chosen row. Starting at 0 means the first item is selected before any
     * tap.
     */
    public int selectedPosition = 0;
    public SelectListener listener;

    public TransitionAdapter(Context context, List<TransitionItem> data, SelectListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transition;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivTransition)
        ImageView ivTransition;
        @BindView(R.id.ivSelect)
        View ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = getLayoutPosition();
                    listener.onSelected(getItem(getLayoutPosition()));
                    // Rebinds all rows; without this the previously chosen row would keep its
                    // marker. Example: with row 0 selected, tapping row 3 sets selectedPosition to
                    // 3. Row 0 then rebinds with the marker GONE and row 3 with it VISIBLE.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(TransitionItem item) {
            ivTransition.setImageResource(item.getImageResId());
            if (selectedPosition == getLayoutPosition()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }
        }
    }

    public interface SelectListener {
        void onSelected(TransitionItem item);
    }
}
