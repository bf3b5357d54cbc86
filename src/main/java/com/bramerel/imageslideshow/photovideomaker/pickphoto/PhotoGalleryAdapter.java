/*
 * Shows photos as thumbnail rows that may be mixed with native ads. Items that are NativeAd get
 * view type 1 and an ad layout, and everything else is drawn as a PhotoItem. A row click and a
 * click on the full-screen icon each hand the row's PhotoItem to the listener. incrementCount
 * raises a photo's count and redraws the rows so the new number appears.
 */
package com.bramerel.imageslideshow.photovideomaker.pickphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.List;

import unnamed.BaseAdapter;
import unnamed.NativeAdHelper;
import unnamed.PhotoItem;

public class PhotoGalleryAdapter extends BaseAdapter<Object> {

    public OnPhotoClickListener listener;

    public PhotoGalleryAdapter(Context context, List<Object> items, OnPhotoClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof NativeAd) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_small_native_ads, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_gallery, parent, false);
            return new ViewHolder(view);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivImageGallery)
        ImageView ivImageGallery;
        @BindView(R.id.tvCountImage)
        TextView tvCountImage;
        @BindView(R.id.ivFullScreen)
        ImageView ivFullScreen;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from the lookup, the cast or the listener is printed, and the
                    // click is dropped.
                    try {
                        PhotoItem photoItem = (PhotoItem) getItem(getLayoutPosition());
                        listener.onItemClick(photoItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            ivFullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Unlike the row click, this handler has no try block, so an exception
                        // here propagates.
                        PhotoItem photoItem = (PhotoItem) getItem(getLayoutPosition());
                        listener.onFullScreenClick(photoItem);
                }
            });

        }

        @Override
        public void bind(Object item) {
            final PhotoItem photoItem = (PhotoItem) item;
            File imgFile = new File(photoItem.getPath());
            // Glide decodes the file at 300 by 300 rather than full size.
            Glide.with(context)
                    .load(imgFile).override(300, 300)
                    .into(ivImageGallery);

            // The count becomes text through string concatenation: 3 shows as "3".
            tvCountImage.setText("" + photoItem.getCount());
        }
    }

    public class NativeAdViewHolder extends BaseViewHolder {

        public NativeAdView nativeAdView;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            // The inflated root must be a NativeAdView, or this cast throws ClassCastException.
            this.nativeAdView = (NativeAdView) itemView;
        }

        @Override
        public void bind(Object item) {
            NativeAd nativeAd = (NativeAd) item;
            NativeAdHelper.populate(nativeAd, nativeAdView);
        }
    }

    public interface OnPhotoClickListener {
        void onItemClick(PhotoItem photoItem);

        void onFullScreenClick(PhotoItem photoItem);
    }

    /**
     * The count changes on the given item itself, so the new number shows only if that object is
     * in the list, and notifyDataSetChanged then rebinds all rows. Example: a count of 2 becomes
     * 3.
     */
    public void incrementCount(PhotoItem photoItem) {
        photoItem.setCount(photoItem.getCount() + 1);
        notifyDataSetChanged();
    }
}
