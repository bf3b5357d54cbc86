/*
 * Lists effect thumbnails, given as drawable resource ids, as a single-choice row. The first entry
 * stands for no effect and shows the filter_none image. A tap records the row in selectedPosition
 * and passes its position (not the id) to the EffectListener. It then rebinds every row so only
 * the chosen one shows its overlay.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeffect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import unnamed.BaseAdapter;

public class VideoEffectAdapter extends BaseAdapter<Integer> {

    /**
     * Starts at 0, so the no-effect entry is selected until a tap changes it.
     */
    public int selectedPosition = 0;
    public EffectListener listener;

    public VideoEffectAdapter(Context context, List<Integer> data, EffectListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_effect2;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivItemLight)
        ImageView ivItemLight;
        @BindView(R.id.llDoneLight)
        RelativeLayout rlDoneLight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = getLayoutPosition();
                    listener.onEffectSelected(getLayoutPosition());
                    // Rebinding all rows clears the overlay from the previously chosen row.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(Integer item) {
            // Row 0 ignores its own id and shows filter_none, matching the activity, where index 0
            // applies no effect.
            if (getLayoutPosition() != 0) {
                ivItemLight.setImageResource(item);
            } else {
                ivItemLight.setImageResource(R.drawable.filter_none);

            }
            if (selectedPosition == getLayoutPosition()) {
                rlDoneLight.setVisibility(View.VISIBLE);
            } else {
                rlDoneLight.setVisibility(View.GONE);
            }
        }
    }

    public interface EffectListener {
        void onEffectSelected(int position);
    }
}
