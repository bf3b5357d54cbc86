/*
 * Decodes the photo-edit file into the crop view on start. Done saves the crop view's result over
 * that file as PNG, posts a reload event carrying the file, and closes. Back closes without
 * writing.
 */
package com.bramerel.imageslideshow.photovideomaker.photoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseActivity;
import unnamed.MessageEvent;
import unnamed.PathUtils;

/**
 * Crops the photo at the photo-edit path to the rectangle chosen on it; Done writes the cropped
 * photo back to that same path.
 */
public class CropPhotoActivity extends BaseActivity {
    public CropView cropView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        cropView = findViewById(R.id.cropView);
        cropView.setBitmap(BitmapFactory.decodeFile(PathUtils.getPhotoEditPath(this)));
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.ivDone).setOnClickListener(this::onDoneClicked);
    }

    private void onDoneClicked(View view) {
        File file = new File(PathUtils.getPhotoEditPath(this));
        // PNG is lossless, so repeated edits of the same file add no compression loss.
        ImageUtils.save(cropView.getCroppedBitmap(), file, Bitmap.CompressFormat.PNG);
        // Posted after the save, so a receiver that reads the file gets the cropped photo.
        EventBus.getDefault().post(new MessageEvent("RELOAD_PHOTO_EDIT", file));
        finish();
    }
}
