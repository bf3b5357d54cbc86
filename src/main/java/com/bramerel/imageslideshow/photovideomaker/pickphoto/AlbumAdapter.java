/*
 * Shows photo albums in a list that may also hold native ads and banner ad items. getItemViewType
 * sorts each item by its class into view type 0, 1 or 2, and onCreateViewHolder picks the matching
 * layout and holder, so each holder's bind can cast the item it gets. Album rows show the name,
 * the photo count and the first photo as a cover. A click passes the album to the listener and
 * records its position.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.List;

import unnamed.AlbumItem;
import unnamed.BaseAdapter;
import unnamed.BannerAdItem;
import unnamed.NativeAdHelper;

public class AlbumAdapter extends BaseAdapter<Object> {

    public OnAlbumClickListener listener;
    /**
     * Layout position of the album row last clicked; it starts at 0.
     */
    public int selectedPosition;

    public AlbumAdapter(Context context, List<Object> items, OnAlbumClickListener listener) {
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
        // NativeAd gives 1 and BannerAdItem gives 2. Anything else gives 0 and is treated as an
        // AlbumItem.
        Object item = items.get(position);
        if (item instanceof NativeAd){
            return 1;
        } else if (item instanceof BannerAdItem) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_small_native_ads, parent, false);
            return new NativeAdViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_native_banner_ad_placeholder, parent, false);
            return new ShimmerViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_album_gallery, parent, false);
            return new ViewHolder(view);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvAlbumName)
        TextView tvAlbumName;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.imageView)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before selectedPosition changes, and notifyDataSetChanged
                    // then rebinds every row.
                    listener.onAlbumClick((AlbumItem) getItem(getLayoutPosition()));
                    selectedPosition = getLayoutPosition();
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public void bind(Object item) {
            final AlbumItem albumItem = (AlbumItem) item;
            tvAlbumName.setText(albumItem.getName());
            // Counts below 2, including 0, use the singular string. For example, 1 gives "1" plus
            // a space plus R.string.photo, and 5 gives "5" plus a space plus R.string.photos.
            String format = albumItem.photos.size() < 2 ? " " + context.getString(R.string.photo) : " " + context.getString(R.string.photos);
            tvCount.setText(albumItem.photos.size() + format);
            // An empty album clears the image view, so a recycled row shows no earlier album's cover.
            if (!albumItem.photos.isEmpty()) {
                File imageFile = new File(albumItem.photos.get(0).getPath());
                // The first photo's file is the cover, decoded at 300 by 300 rather than full
                // size.
                Glide.with(context).load(imageFile).override(300,300).into(imageView);
            } else {
                Glide.with(context).clear(imageView);
            }
        }
    }

    public class NativeAdViewHolder extends BaseViewHolder {

        public NativeAdView nativeAdView;

        /**
         * The inflated root must itself be a NativeAdView, or this cast throws ClassCastException.
         */
        public NativeAdViewHolder(View itemView) {
            super(itemView);
            this.nativeAdView = (NativeAdView) itemView;
        }

        @Override
        public void bind(Object item) {
            NativeAd nativeAd = (NativeAd) item;
            NativeAdHelper.populate(nativeAd, nativeAdView);
        }
    }

    /**
     * Shows a shimmering placeholder for a banner ad item. bind ignores the item and only starts
     * the shimmer.
     */
    public class ShimmerViewHolder extends BaseViewHolder {

        public ShimmerFrameLayout shimmerLayout;

        public ShimmerViewHolder(View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmerLayout);
        }

        @Override
        public void bind(Object item) {
            shimmerLayout.startShimmer();
        }
    }

    /**
     * Receives the AlbumItem of the clicked row.
     */
    public interface OnAlbumClickListener {
        void onAlbumClick(AlbumItem albumItem);
    }
}
