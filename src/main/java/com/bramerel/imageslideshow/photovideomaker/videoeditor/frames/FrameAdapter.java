/*
 * Shows a list of video frames, one row per FrameInfo, and reports taps to an
 * OnFrameClickListener. Every bind first sizes the row from aspectRatio: it sets the outer width
 * and gives the image box that ratio so its height follows. It then picks the thumbnail source. A
 * resId of -1 gives an empty row, the first ten positions use drawables, and later ones load
 * through Glide with a download icon until the frame PNG exists. Finally it shows the check mark
 * on the row whose resId equals selectedResId.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.frames;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.List;

import unnamed.BaseAdapter;
import unnamed.FrameInfo;

public class FrameAdapter extends BaseAdapter<FrameInfo> {

    public OnFrameClickListener listener;
    /**
     * Compared with each item's resId rather than a position. The starting -1 matches the empty
     * entry.
     */
    public int selectedResId = -1;
    /**
     * Written in ConstraintLayout's "W:H" form, such as "9:16". It must not be null, because
     * bind calls equals on it for every row.
     */
    public String aspectRatio;

    /**
     * The aspectRatio passed here is applied to every row. Changing the field later affects only
     * rows bound after the change.
     */
    public FrameAdapter(Context context, List<FrameInfo> datas, String aspectRatio, OnFrameClickListener listener) {
        super(context, datas);
        this.listener = listener;
        this.aspectRatio = aspectRatio;
    }

    public interface OnFrameClickListener {
        void onItemClick(FrameInfo frameInfo, int id, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_frame;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void setSelectedResId(int selectedResId) {
        this.selectedResId = selectedResId;
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imageViewFrame)
        ImageView imageViewFrame;
        @BindView(R.id.imageViewCheck)
        RelativeLayout imageViewCheck;
        @BindView(R.id.imageThumb)
        ImageView imageThumb;
        @BindView(R.id.layoutImage)
        RelativeLayout layoutImage;
        @BindView(R.id.ivDownload)
        ImageView ivDownload;
        @BindView(R.id.layoutParent)
        View layoutParent;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameInfo item = getItem(getLayoutPosition());
                    listener.onItemClick(item, item.getResId(), getLayoutPosition());
                }
            });
        }

        @Override
        public void bind(FrameInfo item) {

            int px;
            // Only the exact string "9:16" gets the narrow width of _70sdp. Any other ratio, such
            // as "16:9" or "1:1", gets _120sdp.
            if (aspectRatio.equals("9:16")) {
                px = (int) context.getResources().getDimension(R.dimen._70sdp);
            } else {
                px = (int) context.getResources().getDimension(R.dimen._120sdp);
            }
            // The existing params object is changed in place, so the new width takes effect at the
            // row's next layout pass.
            layoutParent.getLayoutParams().width = px;

            // The cast requires layoutImage's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) layoutImage.getLayoutParams();

            // With the width set above, the ratio string decides the box height. For example,
            // "9:16" on a 70sdp-wide row yields a box taller than it is wide.
            param.dimensionRatio = aspectRatio;

            // A recycled row may still be loading an earlier item's thumbnail.
            Glide.with(context).clear(imageViewFrame);
            if (item.getResId() == -1) {
                imageViewFrame.setImageBitmap(null);
                imageThumb.setVisibility(View.GONE);
                ivDownload.setVisibility(View.GONE);
            } else {
                // the first items come from drawable resources, the rest are loaded and may need a download
                if (getLayoutPosition() < 10) {
                    // Positions 0 to 9 use the resId as a drawable. This threshold is one lower
                    // than the filter list's.
                    imageViewFrame.setImageResource(item.getResId());
                    ivDownload.setVisibility(View.GONE);
                    imageThumb.setVisibility(View.VISIBLE);
                } else {


                    imageThumb.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item.getThumb()).into(imageViewFrame);


                    // The file checked is the frame path, then a slash, then the item's name plus
                    // ".png".
                    File myFile = new File(MyApplication.getInstance().getFramePath() + "/" + item.getName() + ".png");

                    // The download icon stays visible until that file exists. The check is
                    // repeated on each bind.
                    if (myFile.exists()) {
                        ivDownload.setVisibility(View.GONE);

                    } else {
                        ivDownload.setVisibility(View.VISIBLE);

                    }


                }
            }

            // This check runs last, after both the -1 and non -1 branches, so every row's
            // check-mark visibility is always reset.
            if (selectedResId == item.getResId()) {
                imageViewCheck.setVisibility(View.VISIBLE);
            } else {
                imageViewCheck.setVisibility(View.GONE);
            }
        }
    }
}
