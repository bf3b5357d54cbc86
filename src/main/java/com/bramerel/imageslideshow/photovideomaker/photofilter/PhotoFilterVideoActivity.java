package com.bramerel.imageslideshow.photovideomaker.photofilter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseActivity;
import unnamed.FilterResources;
import unnamed.FilterState;
import unnamed.FilterTable;
import unnamed.MessageEvent;
import unnamed.PathUtils;

/**
 * Applies one filter variant, chosen from the grouped list, to the photo at the photo-edit path.
 * Done writes the filtered photo back to that same path.
 */
public class PhotoFilterVideoActivity extends BaseActivity implements PhotoFilterAdapter.OnFilterSelectListener {

    @BindView(R.id.gpuImageView)
    GPUImageView gpuImageView;
    @BindView(R.id.rvFilterParent)
    RecyclerView rvFilterParent;

    public PhotoFilterAdapter adapter;
    public Bitmap originalBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_filter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Row 0 is "None"; each group row shows its first variant's thumbnail.
        List<Integer> rows = new ArrayList<>();
        rows.add(R.drawable.filter_none);
        for (Integer[] group : FilterResources.filterImages) {
            rows.add(group[0]);
        }
        adapter = new PhotoFilterAdapter(this, rows, this);
        rvFilterParent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvFilterParent.setAdapter(adapter);

        // The file is overwritten in place, so no cached copy may be used. Large photos are scaled
        // down to 1000 px at most; small ones keep their size.
        Glide.with(this).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(new File(PathUtils.getPhotoEditPath(this)))
                .apply(new RequestOptions().override(1000, 1000).downsample(DownsampleStrategy.CENTER_INSIDE))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        originalBitmap = resource;
                        gpuImageView.setImage(resource);
                    }
                });
    }

    @Override
    public void onFilterSelected(int position) {
        // Row 0 is "None"; the other rows only expand or collapse their strip.
        if (position == 0) {
            gpuImageView.setFilter(new GPUImageFilter());
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        if ("DATAPOSITION".equals(event.message)) {
            FilterState state = (FilterState) event.data;
            gpuImageView.setFilter(FilterTable.create(adapter.filterNames[state.getGroupIndex()], state.getFilterIndex()));
            // Rebinds every row, so the other groups' strips drop their old check mark.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ivBack, R.id.ivDone})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDone:
                saveAndReturn();
                break;
            default:
                break;
        }
    }

    public final void saveAndReturn() {
        if (originalBitmap == null) {
            return;
        }
        // GPUImage waits for its GL thread to render, so the read-back runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied(originalBitmap);
                File file = new File(PathUtils.getPhotoEditPath(PhotoFilterVideoActivity.this));
                ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("RELOAD_PHOTO_EDIT", file));
                        finish();
                    }
                });
            }
        }).start();
    }
}
