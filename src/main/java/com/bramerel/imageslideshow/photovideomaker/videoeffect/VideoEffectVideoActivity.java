/*
 * Lets the user lay an effect image over the photo being edited and save the result. initView
 * loads the photo from the edit path into originalBitmap. Picking an effect, or releasing the
 * opacity bar, copies that photo and loads the effect image turned to the photo's orientation. It
 * then blends the effect on at the bar's opacity. Done writes the shown image back to the same
 * path on a worker thread, posts RELOAD_PHOTO_EDIT with the file and closes; back closes without
 * saving.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeffect;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.EffectUtils;
import unnamed.MessageEvent;
import unnamed.PathUtils;

public class VideoEffectVideoActivity extends BaseActivity implements VideoEffectAdapter.EffectListener {

    @BindView(R.id.ivPhotoEditLight)
    ImageView ivPhotoEditLight;
    @BindView(R.id.seekBarLight)
    SeekBar seekBarLight;
    @BindView(R.id.rvLight)
    RecyclerView rvLight;
    @BindView(R.id.tvAlpha)
    TextView tvAlpha;
    @BindView(R.id.layoutAlpha)
    View layoutAlpha;

    /**
     * Position of the chosen effect in the list. 0 means none, and the same number is passed to
     * applyBlend as its mode.
     */
    public int effectIndex;

    /**
     * Mutable copy of originalBitmap that the effect is drawn into; replaced on each redraw.
     */
    public Bitmap editedBitmap;
    /**
     * Photo as loaded by Glide. It is only copied, never drawn on, so each redraw starts from it.
     */
    public Bitmap originalBitmap;
    public Bitmap effectBitmap;

    /**
     * Shown while loading and saving. It is dismissed in onStop and onDestroy so it does not
     * outlive the visible screen.
     */
    public Dialog loadingDialog;


    @Override
    public void onEffectSelected(int index) {
        effectIndex = index;
        // INVISIBLE rather than GONE keeps the opacity row's space, so the layout does not shift
        // when moving to or from no effect.
        layoutAlpha.setVisibility(effectIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        applyEffect();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_effect;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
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

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loadingDialog = DialogUtils.createLoadingDialog(this);

        setupEffectList();
        setupSeekBar();
        // Runs after setupSeekBar, so the max is already 255 and the listener updates the label.
        // 128 / 255 is about 0.502, shown as "50%". Under the default max of 100 the value would
        // be clamped.
        seekBarLight.setProgress(128);

        loadImage();
    }

    // Draws the effect over the photo, scaled to its size: mode 0 overlays, mode 2 draws plainly, others screen.
    public Bitmap applyBlend(Bitmap effect, Bitmap original, int mode, int alpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);

        // alpha comes from the bar, 0 to 255. At 255 the effect is drawn at full strength.
        paint.setAlpha(alpha);
        PorterDuff.Mode blendMode = PorterDuff.Mode.SCREEN;
        if (mode == 0) {
            blendMode = PorterDuff.Mode.OVERLAY;
        }
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(blendMode);
        if (mode == 2) {
            porterDuffXfermode = null;
        }
        paint.setXfermode(porterDuffXfermode);
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the effect covers the photo exactly even when their
        // aspect ratios differ. Example: a 500 x 400 effect on a 1000 x 1000 photo gets scaleX 2.0
        // and scaleY 2.5.
        float scaleX = ((float) original.getWidth()) / effect.getWidth();
        float scaleY = ((float) original.getHeight()) / effect.getHeight();
        matrix.reset();
        // Drawing goes straight into original, which must be mutable. The caller passes a fresh
        // mutable copy, and that same bitmap is returned.
        Canvas canvas = new Canvas(original);
        matrix.postScale(scaleX, scaleY);
        canvas.drawBitmap(effect, matrix, paint);
        return original;
    }

    public Bitmap loadEffectBitmap(int index) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Above the EffectUtils.getMaxMemory() threshold the effect decodes at full size.
        // Otherwise inSampleSize 2 halves width and height, leaving a quarter of the pixels.
        opts.inSampleSize = EffectUtils.getMaxMemory() > 1.024E07 ? 1 : 2;

        Bitmap bitmap = null;
        // Index 0 is the no-effect entry. It, and any index past effectResIds, returns null
        // without decoding.
        if (index <= 0 || index >= EffectUtils.effectResIds.length) return null;

        bitmap = BitmapFactory.decodeResource(getResources(), EffectUtils.effectResIds[index], opts);
        // Forces ARGB_8888. When copy yields a new bitmap, the old one is recycled to free its
        // pixels at once.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            if (bitmap != b) {
                bitmap.recycle();
                bitmap = b;
            }
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Rotate the effect when its orientation differs from the photo's
        boolean needRotate = false;
        // A photo taller than wide gets a portrait effect, and one wider than tall a landscape
        // effect. A square photo, or a square effect, is never rotated. Example: a 750 x 1000
        // photo with a 1000 x 600 effect turns the effect to 600 x 1000.
        if (originalBitmap.getHeight() > originalBitmap.getWidth()) {
            if (height < width) {
                needRotate = true;
            }
        } else if (originalBitmap.getHeight() < originalBitmap.getWidth()) {
            if (height > width) {
                needRotate = true;
            }
        }

        if (needRotate) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.f);
            Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != b) {
                bitmap.recycle();
                bitmap = b;
            }
        }

        return bitmap;
    }

    public final void setupEffectList() {
        // Thumbnails come from EffectUtils.effectThumbs, while the drawn effect comes from
        // effectResIds at the same position. The two arrays must therefore stay in the same order.
        VideoEffectAdapter adapter = new VideoEffectAdapter(this, Arrays.asList(EffectUtils.effectThumbs), this);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvLight.setLayoutManager(manager);
        rvLight.setAdapter(adapter);
    }

    public final void setupSeekBar() {
        seekBarLight.setMax(255);
        // mutate gives this bar its own drawable, so the tint does not reach other views sharing
        // that drawable.
        Drawable drawable = seekBarLight.getProgressDrawable().mutate();
        drawable.setColorFilter(Color.parseColor("#bc34ff"), PorterDuff.Mode.SRC_IN);
        seekBarLight.setProgressDrawable(drawable);

        seekBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows progress as a whole percent, truncated: 200 / 255 is about
                // 0.784, shown as "78%".
                float percent = progress / 255f;
                tvAlpha.setText((int) (percent * 100) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Redraws only when the finger lifts, not on every step, since each redraw copies
                // the photo and decodes the effect again.
                applyEffect();
            }
        });
    }

    public final void loadImage() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        ivPhotoEditLight.setDrawingCacheEnabled(true);
        // Both caches are skipped, so each load reads the file at the edit path as it is now.
        // override(1000, 1000) sets the target size for decoding.
        Glide.with(this).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)

                .skipMemoryCache(true)

                .load(UriUtils.file2Uri(new File(PathUtils.getPhotoEditPath(VideoEffectVideoActivity.this))))
                .apply(new RequestOptions().override(1000, 1000))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        originalBitmap = resource;
                        ivPhotoEditLight.setImageBitmap(originalBitmap);
                        editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    public final void saveAndReturn() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        ivPhotoEditLight.setDrawingCacheEnabled(true);

        // Saves what the ImageView shows, at the view's size, not editedBitmap. The view is drawn
        // here on the main thread.
        Bitmap bitmap = ImageUtils.view2Bitmap(ivPhotoEditLight);
        // The PNG write runs off the main thread. The result comes back through runOnUiThread for
        // the dialog and finish calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(PathUtils.getPhotoEditPath(VideoEffectVideoActivity.this));
                boolean saved = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // A photo that could not be written keeps the screen open, unsaved.
                        if (!saved) return;
                        EventBus.getDefault().post(new MessageEvent("RELOAD_PHOTO_EDIT", file));
                        finish();
                    }
                });
            }
        }).start();
    }

    public final void applyEffect() {
        // Until the photo has loaded there is nothing to draw on.
        if (originalBitmap == null) return;
        // A fresh mutable copy each time, so effects and opacity changes never stack on one
        // another.
        editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Null for index 0, and applyBlend is skipped then, so the plain photo copy is shown.
        effectBitmap = loadEffectBitmap(effectIndex);
        if (effectIndex != 0) {
            editedBitmap = applyBlend(effectBitmap, editedBitmap, effectIndex, seekBarLight.getProgress());
        }
        ivPhotoEditLight.setImageBitmap(editedBitmap);
    }

}
