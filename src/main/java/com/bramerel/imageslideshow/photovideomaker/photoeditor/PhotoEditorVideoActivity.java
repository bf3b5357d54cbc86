/*
 * Edits a working copy of one photo and hands the result back over the event bus. Opening copies
 * the source photo to the photo-edit path and shows that copy. The filter, adjust, crop, sticker
 * and text screens start from here with no extras and answer through onMessageEvent:
 * RELOAD_PHOTO_EDIT reloads the copy, and the sticker and text events change the sticker layer.
 * Reset copies the source over the working file again and clears that layer. Done maps the
 * stickers from view pixels into photo pixels, draws them on a copy of the last loaded bitmap,
 * saves it under a new name and posts it with the list position.
 */
package com.bramerel.imageslideshow.photovideomaker.photoeditor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.customview.stickerpro.StickerView;
import com.bramerel.imageslideshow.photovideomaker.photoadjust.PhotoAdjustVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.photofilter.PhotoFilterVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.stickers.StickerVideoActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseActivity;
import unnamed.EditPhotoInfo;
import unnamed.MessageEvent;
import unnamed.PathUtils;
import unnamed.TextInfo;

/**
 * Edits one photo of the sort list: a working copy goes through the filter, adjust and crop
 * screens, stickers and texts are laid over it, and Done hands a new image file back to the list.
 */
public class PhotoEditorVideoActivity extends BaseActivity implements StickerView.OnTextStickerClickListener {
    /**
     * Intent extra keys read in initView; start sets both.
     */
    public static final String EXTRA_PATH = "PHOTO_PATH";
    public static final String EXTRA_POSITION = "POSITION";

    @BindView(R.id.ivPhotoEdit)
    ImageView ivPhotoEdit;
    @BindView(R.id.stickerView)
    StickerView stickerView;

    /**
     * The source photo; nothing here writes to it, and Reset copies it over the working file
     * again.
     */
    public String photoPath;
    /**
     * The photo's index in the caller's list, sent back unchanged in the EDIT PHOTO event; 0 if
     * the extra is missing.
     */
    public int position;
    /**
     * The last bitmap delivered from the working file; null until the first load finishes, and
     * Done does nothing while it is null.
     */
    public Bitmap photoBitmap;
    /** The text sticker being edited in AddTextPhotoActivity. */
    public StickerView.Sticker editingSticker;

    public static void start(Context context, String path, int position) {
        Intent intent = new Intent(context, PhotoEditorVideoActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_editor;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        photoPath = getIntent().getStringExtra(EXTRA_PATH);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Taps on text stickers come back to onTextStickerClick.
        stickerView.listener = this;
        // The copy is made before the first load, so loadPhoto and the other editing screens work
        // on the photo-edit path and never on the source.
        FileUtils.copy(photoPath, PathUtils.getPhotoEditPath(this));
        loadPhoto();
    }

    /** Shows the working file; it is overwritten in place, so no cached copy may be used. */
    public final void loadPhoto() {
        Glide.with(this).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(new File(PathUtils.getPhotoEditPath(this)))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap arrives later, on the main thread; until then photoBitmap
                        // still holds the previous load.
                        photoBitmap = resource;
                        ivPhotoEdit.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        switch (event.message) {
            case "RELOAD_PHOTO_EDIT":
                loadPhoto();
                break;
            case "ADD_STICKER":
                // The event data is an asset path; if the asset cannot be opened, the error is
                // printed and no sticker is added.
                try (InputStream in = getAssets().open((String) event.data)) {
                    stickerView.addSticker(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "ADD_TEXT":
                stickerView.addText((TextInfo) event.data);
                break;
            case "EDIT_TEXT":
                // A text edit applies only to the sticker last tapped; without one, the event is
                // dropped.
                if (editingSticker != null) {
                    stickerView.replaceText(editingSticker, (TextInfo) event.data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextStickerClick(StickerView.Sticker sticker) {
        // Kept so that a later EDIT_TEXT event can be applied to this sticker.
        editingSticker = sticker;
        Intent intent = new Intent(this, AddTextPhotoActivity.class);
        intent.putExtra("EDIT_TEXT", sticker.textInfo);
        startActivity(intent);
    }

    @OnClick({R.id.ivPhotoEdit, R.id.ivBack, R.id.ivReset, R.id.ivDone, R.id.layoutFilter, R.id.layoutAdjustment,
            R.id.layoutCrop, R.id.layoutSticker, R.id.layoutAddText})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivPhotoEdit:
                stickerView.clearSelection();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivReset:
                // Stickers are cleared before the copy is restored, so Reset leaves the plain
                // source photo.
                stickerView.removeAll();
                FileUtils.copy(photoPath, PathUtils.getPhotoEditPath(this));
                loadPhoto();
                break;
            case R.id.ivDone:
                saveAndReturn();
                break;
            case R.id.layoutFilter:
                startActivity(new Intent(this, PhotoFilterVideoActivity.class));
                break;
            case R.id.layoutAdjustment:
                startActivity(new Intent(this, PhotoAdjustVideoActivity.class));
                break;
            case R.id.layoutCrop:
                startActivity(new Intent(this, CropPhotoActivity.class));
                break;
            case R.id.layoutSticker:
                startActivity(new Intent(this, StickerVideoActivity.class));
                break;
            case R.id.layoutAddText:
                startActivity(new Intent(this, AddTextPhotoActivity.class));
                break;
            default:
                break;
        }
    }

    /** Draws the stickers onto the photo, in the photo's pixels, and hands the new file back. */
    public final void saveAndReturn() {
        if (photoBitmap == null) {
            return;
        }
        // A mutable ARGB_8888 copy, so the Canvas can draw on it without touching the bitmap on
        // screen.
        Bitmap result = photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The photo is shown fitted and centred in ivPhotoEdit, which the sticker view covers.
        Matrix photoToView = new Matrix();
        // Example: a 2000x1000 photo in a 1000x1000 view scales by 0.5 to 1000x500 at offset (0,
        // 250); the inverse takes the view point (500, 500) to the photo point (1000, 500).
        photoToView.setRectToRect(new RectF(0, 0, result.getWidth(), result.getHeight()),
                new RectF(0, 0, ivPhotoEdit.getWidth(), ivPhotoEdit.getHeight()), Matrix.ScaleToFit.CENTER);
        Matrix viewToPhoto = new Matrix();
        photoToView.invert(viewToPhoto);
        // The sticker view draws through viewToPhoto, so each sticker lands at its on-screen place
        // at the photo's full resolution.
        stickerView.drawStickers(new Canvas(result), viewToPhoto);
        // The name comes from the current time, so each Done writes a new file and does not
        // overwrite the source or earlier results.
        File file = new File(new File(getFilesDir(), "edited"), "photo_" + System.currentTimeMillis() + ".png");
        ImageUtils.save(result, file, Bitmap.CompressFormat.PNG);
        EventBus.getDefault().post(new MessageEvent("EDIT PHOTO", new EditPhotoInfo(position, file.getAbsolutePath())));
        finish();
    }
}
