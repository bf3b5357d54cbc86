package com.bramerel.imageslideshow.photovideomaker.photofilter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.greenrobot.eventbus.EventBus;

import unnamed.MessageEvent;
import unnamed.PathUtils;

/**
 * The photo at the photo-edit path as the GPUImage screens (filter, adjust) use it: shown in their
 * GPUImageView, and written back to that same path with their filter applied.
 */
public final class GpuPhotoFile {
    private GpuPhotoFile() {
    }

    /** Hands the photo to onLoaded and shows it in the view. */
    public static void load(Activity activity, GPUImageView gpuImageView, Consumer<Bitmap> onLoaded) {
        // The file is overwritten in place, so no cached copy may be used. Large photos are scaled
        // down to 1000 px at most; small ones keep their size.
        Glide.with(activity).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(new File(PathUtils.getPhotoEditPath(activity)))
                .apply(new RequestOptions().override(1000, 1000).downsample(DownsampleStrategy.CENTER_INSIDE))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        onLoaded.accept(resource);
                        gpuImageView.setImage(resource);
                    }
                });
    }

    /** Writes the original photo through the view's filter over the file, says so and closes the screen. */
    public static void saveAndReturn(Activity activity, GPUImageView gpuImageView, Bitmap original) {
        if (original == null) {
            return;
        }
        // GPUImage waits for its GL thread to render, so the read-back runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied(original);
                File file = new File(PathUtils.getPhotoEditPath(activity));
                ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("RELOAD_PHOTO_EDIT", file));
                        activity.finish();
                    }
                });
            }
        }).start();
    }
}
