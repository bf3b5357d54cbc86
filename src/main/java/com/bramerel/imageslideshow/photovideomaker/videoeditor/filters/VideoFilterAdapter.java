/*
 * Shows a list of video filters, one row per FilterInfo, and reports taps to an
 * OnFilterClickListener. Each row shows one of three kinds of thumbnail. A resId of -1 gives an
 * empty row. The first eleven positions use a drawable resource. Later positions load a thumbnail
 * through Glide and show a download icon until the filter's PNG file exists under the app's filter
 * path. A check mark appears on whichever row's resId equals selectedResId, so setSelectedResId
 * redraws every row.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.filters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.List;

import unnamed.BaseAdapter;
import unnamed.FilterInfo;

public class VideoFilterAdapter extends BaseAdapter<FilterInfo> {

    /**
     * Called from each row's click handler, so it must be non-null before any row is tapped.
     */
    public OnFilterClickListener listener;
    /**
     * Holds a filter resource id, not a list index: bind compares it against item.getResId().
     * -1 means nothing is selected.
     */
    public int selectedResId = -1;

    public VideoFilterAdapter(Context context, List<FilterInfo> datas, OnFilterClickListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    public interface OnFilterClickListener {
        void onItemClick(FilterInfo filterInfo, int id, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_effect;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * A full refresh is needed because both the row losing the check mark and the row gaining it
     * must be rebound.
     */
    public void setSelectedResId(int selectedResId) {
        this.selectedResId = selectedResId;
        notifyDataSetChanged();
    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imageViewEffect)
        ImageView imageViewEffect;
        @BindView(R.id.imageViewCheck)
        View imageViewCheck;
        @BindView(R.id.imageThumb)
        ImageView imageThumb;
        @BindView(R.id.ivDownload)
        ImageView ivDownload;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the tap happens, so the callback gets the
                    // row's current item even after the list has shifted.
                    FilterInfo item = getItem(getLayoutPosition());
                    listener.onItemClick(item, item.getResId(), getLayoutPosition());
                }
            });
        }

        @Override
        public void bind(FilterInfo item) {
            // A recycled row may still be loading an earlier item's thumbnail.
            Glide.with(context).clear(imageViewEffect);
            // A resId of -1 marks an entry with no image. Since selectedResId also starts at -1,
            // that entry shows the check mark until something else is selected.
            if (item.getResId() == -1) {
                imageViewEffect.setImageBitmap(null);
                imageThumb.setVisibility(View.GONE);
                ivDownload.setVisibility(View.GONE);
            } else {
                // the first items come from drawable resources, the rest are loaded and may need a download
                if (getLayoutPosition() < 11) {
                    // For positions 0 to 10 the resId is used directly as a drawable, and no
                    // download is ever offered.
                    imageViewEffect.setImageResource(item.getResId());
                    imageThumb.setVisibility(View.VISIBLE);
                    ivDownload.setVisibility(View.GONE);
                } else {

                    // The load starts after the clear above, so a late result for an earlier item
                    // cannot overwrite this row.
                    Glide.with(context).load(item.getThumb()).into(imageViewEffect);


                    // The expected file is the filter path, then a slash, then the item's name
                    // plus ".png". For a name "blur" this is ".../blur.png".
                    File myFile = new File(MyApplication.getInstance().getFilterPath() + "/" + item.getName() + ".png");
                    imageThumb.setVisibility(View.VISIBLE);

                    // The download icon is visible exactly while that file is missing. The check
                    // runs on every bind, so it updates once the file has been written and the row
                    // is rebound.
                    if (!myFile.exists()) {
                        ivDownload.setVisibility(View.VISIBLE);
                    } else {
                        ivDownload.setVisibility(View.GONE);
                    }

                }
            }

            // Matching is by resource id rather than position, so two items with the same resId
            // would both show the check.
            if (selectedResId == item.getResId()) {
                imageViewCheck.setVisibility(View.VISIBLE);
            } else {
                imageViewCheck.setVisibility(View.GONE);
            }
        }
    }
}
