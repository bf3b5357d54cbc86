/*
 * Wires the photo adjustment screen's layout into its activity. The constructor finds the seek
 * bar, the GPUImage preview, the alpha label and two container views and stores them straight into
 * the activity's fields. It then attaches a debouncing click listener to nine controls: back, done
 * and seven adjustment tiles. Each listener forwards to the same onViewClicked, so the activity
 * tells the controls apart by the clicked view. The binding keeps its own references to those nine
 * views only so unbind can later detach their listeners, and unbind must run at most once, after
 * the constructor.
 */
package com.bramerel.imageslideshow.photovideomaker.photoadjust;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Created on the UI thread with the activity and the root view to search. Every lookup is
 * required, so a layout missing any of these ids makes construction fail at the first absent one
 * instead of leaving a null field.
 */
public class PhotoAdjustVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that the bindings were already cleared.
     */
    public PhotoAdjustVideoActivity target;
    /**
     * Kept only so unbind can remove the listener it installed; the activity gets no field for
     * these clickable views.
     */
    public View viewIvBack;
    public View viewIvDone;
    public View viewLayoutBrightness;
    public View viewLayoutContrast;
    public View viewLayoutHue;
    public View viewLayoutSaturation;
    public View viewLayoutSharpen;
    public View viewLayoutTemp;
    public View viewLayoutVignette;

    @UiThread
    public PhotoAdjustVideoActivity_ViewBinding(final PhotoAdjustVideoActivity photoAdjustVideoActivity, View view) {
        this.target = photoAdjustVideoActivity;
        // Finds the view and casts it in one step. The quoted text names the field in the
        // exception raised if the id is absent or the view has another type.
        photoAdjustVideoActivity.seekBarAdjustment = Utils.findRequiredViewAsType(view, R.id.seekBarAdjustment, "field 'seekBarAdjustment'", SeekBar.class);
        photoAdjustVideoActivity.gpuImageView = Utils.findRequiredViewAsType(view, R.id.gpuImageView, "field 'gpuImageView'", GPUImageView.class);
        photoAdjustVideoActivity.tvAlpha = Utils.findRequiredViewAsType(view, R.id.tvAlpha, "field 'tvAlpha'", TextView.class);
        // No type is given here, so the view is assigned as a plain View.
        photoAdjustVideoActivity.photoContainer = Utils.findRequiredView(view, R.id.photoContainer, "field 'photoContainer'");
        photoAdjustVideoActivity.layoutContent = Utils.findRequiredView(view, R.id.layoutContent, "field 'layoutContent'");
        // One local is reused for each clickable control: look it up, remember it in the matching
        // field, then attach its listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.ivBack, "method 'onViewClicked'");
        this.viewIvBack = findRequiredView;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run on the main thread, so a fast double tap reaches onViewClicked once. The
        // anonymous class captures the activity, which is why unbind detaches it.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoAdjustVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.ivDone, "method 'onViewClicked'");
        this.viewIvDone = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoAdjustVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.layoutBrightness, "method 'onViewClicked'");
        this.viewLayoutBrightness = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoAdjustVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.layoutContrast, "method 'onViewClicked'");
        this.viewLayoutContrast = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoAdjustVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.layoutHue, "method 'onViewClicked'");
        this.viewLayoutHue = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoAdjustVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.layoutSaturation, "method 'onViewClicked'");
        this.viewLayoutSaturation = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoAdjustVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.layoutSharpen, "method 'onViewClicked'");
        this.viewLayoutSharpen = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoAdjustVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.layoutTemp, "method 'onViewClicked'");
        this.viewLayoutTemp = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoAdjustVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.layoutVignette, "method 'onViewClicked'");
        this.viewLayoutVignette = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoAdjustVideoActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoAdjustVideoActivity photoAdjustVideoActivity = this.target;
        // The guard makes a second call fail with a clear message; without it, the view fields
        // that the first call nulled would throw a NullPointerException below.
        if (photoAdjustVideoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the activity's fields and the listeners drops references both ways, so neither
        // the binding nor the views keep the activity reachable through them.
        photoAdjustVideoActivity.seekBarAdjustment = null;
        photoAdjustVideoActivity.gpuImageView = null;
        photoAdjustVideoActivity.tvAlpha = null;
        photoAdjustVideoActivity.photoContainer = null;
        photoAdjustVideoActivity.layoutContent = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
        this.viewIvDone.setOnClickListener(null);
        this.viewIvDone = null;
        this.viewLayoutBrightness.setOnClickListener(null);
        this.viewLayoutBrightness = null;
        this.viewLayoutContrast.setOnClickListener(null);
        this.viewLayoutContrast = null;
        this.viewLayoutHue.setOnClickListener(null);
        this.viewLayoutHue = null;
        this.viewLayoutSaturation.setOnClickListener(null);
        this.viewLayoutSaturation = null;
        this.viewLayoutSharpen.setOnClickListener(null);
        this.viewLayoutSharpen = null;
        this.viewLayoutTemp.setOnClickListener(null);
        this.viewLayoutTemp = null;
        this.viewLayoutVignette.setOnClickListener(null);
        this.viewLayoutVignette = null;
    }
}
