/*
 * Holds one filter object per adjustment inside a single GPUImage filter group, so every
 * adjustment applies at once on each render. The progress array stores each adjustment's seek-bar
 * position, and applyAdjustment turns a position into its filter's parameter. The one seek bar
 * edits progress[current]; an adjustment button changes current and loads that slot's stored value
 * onto the bar. The photo is loaded and saved through GpuPhotoFile, and the bitmap it returns at
 * load is kept for the save.
 */
package com.bramerel.imageslideshow.photovideomaker.photoadjust;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.photofilter.GpuPhotoFile;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import unnamed.BaseActivity;

/**
 * Seven adjustments (brightness, contrast, hue, saturation, sharpen, temperature, vignette) that
 * act together on the photo at the photo-edit path; the seek bar moves the chosen one. Done writes
 * the adjusted photo back to that same path.
 */
public class PhotoAdjustVideoActivity extends BaseActivity {
    /** The adjustments' buttons, in the order of the progress array. */
    public static final int[] ADJUSTMENT_IDS = {R.id.layoutBrightness, R.id.layoutContrast, R.id.layoutHue,
            R.id.layoutSaturation, R.id.layoutSharpen, R.id.layoutTemp, R.id.layoutVignette};

    @BindView(R.id.seekBarAdjustment)
    SeekBar seekBarAdjustment;
    @BindView(R.id.gpuImageView)
    GPUImageView gpuImageView;
    @BindView(R.id.tvAlpha)
    TextView tvAlpha;
    @BindView(R.id.photoContainer)
    View photoContainer;
    @BindView(R.id.layoutContent)
    View layoutContent;

    /**
     * The filters are fields so the group built once in initView and the later applyAdjustment
     * calls act on the same objects.
     */
    public final GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
    public final GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
    public final GPUImageHueFilter hueFilter = new GPUImageHueFilter();
    public final GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
    public final GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
    public final GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter();
    public final GPUImageVignetteFilter vignetteFilter = new GPUImageVignetteFilter();

    /** Seek-bar position (0-100) of each adjustment; 50 is neutral for the two-sided ones, 0 for hue, sharpen and vignette. */
    public int[] progress = {50, 50, 0, 50, 0, 50, 0};
    /**
     * Index into progress and ADJUSTMENT_IDS of the adjustment the seek bar moves.
     */
    public int current;
    /**
     * Set by the load callback; null until the photo has loaded.
     */
    public Bitmap originalBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_adjust;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The vignette's end stays at 1; only its start follows the slider.
        vignetteFilter.setVignetteEnd(1f);
        for (int i = 0; i < progress.length; i++) {
            // Pushes the default positions into every filter before the group is attached to the
            // view.
            applyAdjustment(i, progress[i]);
        }
        gpuImageView.setFilter(new GPUImageFilterGroup(Arrays.<GPUImageFilter>asList(brightnessFilter, contrastFilter,
                hueFilter, saturationFilter, sharpenFilter, whiteBalanceFilter, vignetteFilter)));

        seekBarAdjustment.setMax(100);
        seekBarAdjustment.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Writes to the selected adjustment's slot, so each adjustment keeps its own value
                // when the user switches.
                progress[current] = value;
                applyAdjustment(current, value);
                tvAlpha.setText(String.valueOf(value));
                // The filters change in place; requestRender makes the view draw again with the
                // new values.
                gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Runs after the listener is set: a changed bar position calls onProgressChanged, which
        // only stores and reapplies the value it is given.
        selectAdjustment(0);

        GpuPhotoFile.load(this, gpuImageView, bitmap -> originalBitmap = bitmap);
    }

    /** Makes adjustment index the one the seek bar moves, and shows its own value there. */
    public final void selectAdjustment(int index) {
        current = index;
        for (int i = 0; i < ADJUSTMENT_IDS.length; i++) {
            findViewById(ADJUSTMENT_IDS[i]).setSelected(i == index);
        }
        // current is set first, so if the new value differs from the bar's, onProgressChanged
        // writes that same value back into progress[index].
        seekBarAdjustment.setProgress(progress[index]);
        tvAlpha.setText(String.valueOf(progress[index]));
    }

    /** Sets one adjustment's filter from its seek-bar position p (0-100). */
    public final void applyAdjustment(int index, int p) {
        switch (index) {
            case 0:
                // Range -0.5 to 0.5, with 0 at the neutral 50.
                brightnessFilter.setBrightness((p - 50) / 100f);
                break;
            case 1:
                // Range 0.5 to 1.5; 50 gives 1.0.
                contrastFilter.setContrast(0.5f + p / 100f);
                break;
            case 2:
                // Range 0 to 360 degrees of hue rotation; 25 gives 90.
                hueFilter.setHue(p * 3.6f);
                break;
            case 3:
                // Range 0 to 2; 50 gives 1.0.
                saturationFilter.setSaturation(p / 50f);
                break;
            case 4:
                // Range 0 to 4; 50 gives 2.0.
                sharpenFilter.setSharpness(p / 25f);
                break;
            case 5:
                // Range 3000 to 7000; the neutral 50 maps to 5000.
                whiteBalanceFilter.setTemperature(3000f + p * 40f);
                break;
            default:
                // At 0 the vignette starts beyond the photo's corners, so nothing darkens.
                vignetteFilter.setVignetteStart(0.75f - p / 200f);
                break;
        }
    }

    @OnClick({R.id.ivBack, R.id.ivDone, R.id.layoutBrightness, R.id.layoutContrast, R.id.layoutHue,
            R.id.layoutSaturation, R.id.layoutSharpen, R.id.layoutTemp, R.id.layoutVignette})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDone:
                // The save goes through GpuPhotoFile, with the view and the bitmap kept at load.
                GpuPhotoFile.saveAndReturn(this, gpuImageView, originalBitmap);
                break;
            default:
                // Matches the clicked id to its index; the button ids and the progress slots share
                // one order.
                for (int i = 0; i < ADJUSTMENT_IDS.length; i++) {
                    if (ADJUSTMENT_IDS[i] == v.getId()) {
                        selectAdjustment(i);
                    }
                }
                break;
        }
    }
}
