/*
 * Binds the photo editor screen's layout into its activity. The editable photo is stored in the
 * activity and is also clickable, and the sticker view is stored only. Eight more controls only
 * forward clicks: back, reset, done, and the filter, adjustment, crop, sticker and add-text tiles.
 * All nine click targets call the same onViewClicked, so the activity branches on the clicked
 * view. The binding keeps each click target so unbind can detach it, and unbind may run only once.
 */
package com.bramerel.imageslideshow.photovideomaker.photoeditor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.customview.stickerpro.StickerView;

/**
 * Construction runs on the UI thread and fails at the first required id missing from the layout,
 * leaving later fields unset.
 */
public class PhotoEditorVideoActivity_ViewBinding implements Unbinder {
    public PhotoEditorVideoActivity target;
    public View viewIvPhotoEdit;
    public View viewIvBack;
    public View viewIvReset;
    public View viewIvDone;
    public View viewLayoutFilter;
    public View viewLayoutAdjustment;
    public View viewLayoutCrop;
    public View viewLayoutSticker;
    public View viewLayoutAddText;

    @UiThread
    public PhotoEditorVideoActivity_ViewBinding(final PhotoEditorVideoActivity photoEditorVideoActivity, View view) {
        this.target = photoEditorVideoActivity;
        // The photo is fetched once as a plain view for the listener and cast to ImageView for the
        // field. A different view type throws, and the message names the field.
        View findRequiredView = Utils.findRequiredView(view, R.id.ivPhotoEdit, "field 'ivPhotoEdit' and method 'onViewClicked'");
        photoEditorVideoActivity.ivPhotoEdit = Utils.castView(findRequiredView, R.id.ivPhotoEdit, "field 'ivPhotoEdit'", ImageView.class);
        this.viewIvPhotoEdit = findRequiredView;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run on the main thread.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoEditorVideoActivity.onViewClicked(view);
            }
        });
        // No listener is attached to the sticker view.
        photoEditorVideoActivity.stickerView = Utils.findRequiredViewAsType(view, R.id.stickerView, "field 'stickerView'", StickerView.class);
        // A second local holds the click-only controls from back through sticker. The add-text
        // tile below reuses the first local, which is no longer needed once the photo's listener
        // is set. Each local holds one view at a time, so which one is used makes no difference.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ivBack, "method 'onViewClicked'");
        this.viewIvBack = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoEditorVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView2 = Utils.findRequiredView(view, R.id.ivReset, "method 'onViewClicked'");
        this.viewIvReset = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoEditorVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView2 = Utils.findRequiredView(view, R.id.ivDone, "method 'onViewClicked'");
        this.viewIvDone = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoEditorVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView2 = Utils.findRequiredView(view, R.id.layoutFilter, "method 'onViewClicked'");
        this.viewLayoutFilter = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoEditorVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView2 = Utils.findRequiredView(view, R.id.layoutAdjustment, "method 'onViewClicked'");
        this.viewLayoutAdjustment = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoEditorVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView2 = Utils.findRequiredView(view, R.id.layoutCrop, "method 'onViewClicked'");
        this.viewLayoutCrop = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoEditorVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView2 = Utils.findRequiredView(view, R.id.layoutSticker, "method 'onViewClicked'");
        this.viewLayoutSticker = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoEditorVideoActivity.onViewClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.layoutAddText, "method 'onViewClicked'");
        this.viewLayoutAddText = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                photoEditorVideoActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoEditorVideoActivity photoEditorVideoActivity = this.target;
        // A second call throws here; without the check, the fields nulled by the first call would
        // raise a NullPointerException below.
        if (photoEditorVideoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        photoEditorVideoActivity.ivPhotoEdit = null;
        photoEditorVideoActivity.stickerView = null;
        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold the activity.
        this.viewIvPhotoEdit.setOnClickListener(null);
        this.viewIvPhotoEdit = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
        this.viewIvReset.setOnClickListener(null);
        this.viewIvReset = null;
        this.viewIvDone.setOnClickListener(null);
        this.viewIvDone = null;
        this.viewLayoutFilter.setOnClickListener(null);
        this.viewLayoutFilter = null;
        this.viewLayoutAdjustment.setOnClickListener(null);
        this.viewLayoutAdjustment = null;
        this.viewLayoutCrop.setOnClickListener(null);
        this.viewLayoutCrop = null;
        this.viewLayoutSticker.setOnClickListener(null);
        this.viewLayoutSticker = null;
        this.viewLayoutAddText.setOnClickListener(null);
        this.viewLayoutAddText = null;
    }
}
