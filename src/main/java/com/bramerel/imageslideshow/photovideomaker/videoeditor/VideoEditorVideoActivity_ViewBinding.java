/*
 * Looks up the video editor screen's views by id, stores them in the activity's fields, and routes
 * clicks on nineteen views to the activity's single onViewClicked handler. The source view must
 * already contain every listed id, since each required lookup throws otherwise and stops binding
 * partway. Each clickable view is also kept in a field here so that unbind can later detach its
 * listener. unbind nulls the activity's bound fields and these view fields, and a second call
 * throws.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class VideoEditorVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public VideoEditorVideoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity also holds the same
   * view as layoutPreview.
   */
  public View layoutPreviewView;

  public View btnPhotoEditView;

  public View btnPlayView;

  /**
   * From btnBack down to llFitxy, these views have no matching activity field. This reference is
   * the only handle unbind has on each of them to clear its listener.
   */
  public View btnBackView;

  public View btnDoneView;

  public View btnTransitionView;

  public View btnFilterView;

  public View btnFrameView;

  public View btnScaleView;

  public View btnMusicEditView;

  public View btnCancelRenderView;

  public View btnRemoveMusicView;

  public View btnChangeMusicView;

  public View btnAddTextView;

  public View btnAddLineView;

  public View btnBackgroundView;

  public View llDefaultView;

  public View llCenterCropView;

  public View llFitxyView;

  @UiThread
  public VideoEditorVideoActivity_ViewBinding(VideoEditorVideoActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a stored reference and a click
    // listener.
    View view;
    // A required lookup fails if the id is missing, and the AsType form also checks and casts to
    // the given class. The quoted text names the field in that error.
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.imagePreview, "field 'imagePreview'", ImageView.class);
    target.imageEffect = Utils.findRequiredViewAsType(source, R.id.imageEffect, "field 'imageEffect'", ImageView.class);
    target.seekPlayer = Utils.findRequiredViewAsType(source, R.id.seekPlayer, "field 'seekPlayer'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.layoutPreview, "field 'layoutPreview' and method 'onViewClicked'");
    target.layoutPreview = view;
    layoutPreviewView = view;
    // ButterKnife's debouncing is shared across its listeners: after one tap, further taps on any
    // of these views are ignored until the main thread runs the re-enable step. Rapid double taps
    // therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field names differ from the ids: tvProgress reads the tvMin view and tvDuration reads
    // the tvMax view. Renaming either id in the layout means changing these lines, not the field
    // names.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvProgress'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvDuration'", TextView.class);
    target.rvTransition = Utils.findRequiredViewAsType(source, R.id.rvTransition, "field 'rvTransition'", RecyclerView.class);
    target.imageFrame = Utils.findRequiredViewAsType(source, R.id.imageFrame, "field 'imageFrame'", ImageView.class);
    target.imageFilter = Utils.findRequiredViewAsType(source, R.id.imageFilter, "field 'imageFilter'", ImageView.class);
    target.imageThumbFilter = Utils.findRequiredViewAsType(source, R.id.imageThumbFilter, "field 'imageThumbFilter'", ImageView.class);
    target.imageThumbFrame = Utils.findRequiredViewAsType(source, R.id.imageThumbFrame, "field 'imageThumbFrame'", ImageView.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tvMusicName, "field 'tvMusicName'", TextView.class);
    target.tvMusicDuration = Utils.findRequiredViewAsType(source, R.id.tvMusicDuration, "field 'tvMusicDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPhotoEdit, "field 'btnPhotoEdit' and method 'onViewClicked'");
    target.btnPhotoEdit = view;
    btnPhotoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFrame = Utils.findRequiredViewAsType(source, R.id.rvFrame, "field 'rvFrame'", RecyclerView.class);
    target.rvVideoFilter = Utils.findRequiredViewAsType(source, R.id.rvVideoFilter, "field 'rvVideoFilter'", RecyclerView.class);
    target.seekbarOpacity = Utils.findRequiredViewAsType(source, R.id.seekbarOpacity, "field 'seekbarOpacity'", SeekBar.class);
    target.seekBarTime = Utils.findRequiredViewAsType(source, R.id.seekBarTime, "field 'seekBarTime'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivBtnPreview = Utils.findRequiredViewAsType(source, R.id.ivBtnPreview, "field 'ivBtnPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onViewClicked'");
    // The view is found untyped so the listener field keeps a plain View. It is then cast
    // separately, so the activity's btnPlay is an ImageView and a wrong type in the layout fails
    // here.
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAlpha = Utils.findRequiredViewAsType(source, R.id.tvAlpha, "field 'tvAlpha'", TextView.class);
    // layoutOpacity, layoutRender, leftToRight and rightToLeft are bound untyped, so the activity
    // can use only View methods on them without its own cast.
    target.layoutOpacity = Utils.findRequiredView(source, R.id.layoutOpacity, "field 'layoutOpacity'");
    target.layoutRender = Utils.findRequiredView(source, R.id.layoutRender, "field 'layoutRender'");
    target.imageThumb = Utils.findRequiredViewAsType(source, R.id.imageThumb, "field 'imageThumb'", ImageView.class);
    target.tvStatusRender = Utils.findRequiredViewAsType(source, R.id.tvStatusRender, "field 'tvStatusRender'", TextView.class);
    target.leftToRight = Utils.findRequiredView(source, R.id.leftToRight, "field 'leftToRight'");
    target.rightToLeft = Utils.findRequiredView(source, R.id.rightToLeft, "field 'rightToLeft'");
    target.rvBackground = Utils.findRequiredViewAsType(source, R.id.rvBackground, "field 'rvBackground'", RecyclerView.class);
    // viewBgNoneSelected and viewBgColorSelected are also plain Views, while the colour preview
    // beside them is checked to be an ImageView.
    target.viewBgNoneSelected = Utils.findRequiredView(source, R.id.viewBgNoneSelected, "field 'viewBgNoneSelected'");
    // The scale fields take ids with different names: viewScaleDefault is btnDefault,
    // viewScaleCenterCrop is btnCenterCrop and viewScaleFitxy is btnFitxy. The clickable rows for
    // the same options are the separate llDefault, llCenterCrop and llFitxy views bound further
    // down.
    target.viewScaleDefault = Utils.findRequiredView(source, R.id.btnDefault, "field 'viewScaleDefault'");
    target.viewScaleCenterCrop = Utils.findRequiredView(source, R.id.btnCenterCrop, "field 'viewScaleCenterCrop'");
    target.viewScaleFitxy = Utils.findRequiredView(source, R.id.btnFitxy, "field 'viewScaleFitxy'");
    target.viewBgColorSelected = Utils.findRequiredView(source, R.id.viewBgColorSelected, "field 'viewBgColorSelected'");
    target.viewBgColorPreview = Utils.findRequiredViewAsType(source, R.id.viewBgColorPreview, "field 'viewBgColorPreview'", ImageView.class);
    target.ivIconColorPicker = Utils.findRequiredViewAsType(source, R.id.ivIconColorPicker, "field 'ivIconColorPicker'", ImageView.class);
    target.rvTextLine = Utils.findRequiredViewAsType(source, R.id.rvTextLine, "field 'rvTextLine'", RecyclerView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    target.tvCenterCrop = Utils.findRequiredViewAsType(source, R.id.tvCenterCrop, "field 'tvCenterCrop'", TextView.class);
    target.tvFitxy = Utils.findRequiredViewAsType(source, R.id.tvFitxy, "field 'tvFitxy'", TextView.class);
    // From here on, views are bound for clicks only. The activity gets no field for them, so the
    // description text names just the method.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    // Every listener forwards the clicked view itself, so the one onViewClicked handler gets the
    // view it needs to tell which control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewClicked'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransition, "method 'onViewClicked'");
    btnTransitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onViewClicked'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFrame, "method 'onViewClicked'");
    btnFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scale button is a separate view from the three scale option rows below, and both route
    // to the same handler.
    view = Utils.findRequiredView(source, R.id.btnScale, "method 'onViewClicked'");
    btnScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMusicEdit, "method 'onViewClicked'");
    btnMusicEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancelling a render goes through the same debounced handler, so a second quick tap on cancel
    // is dropped like any other.
    view = Utils.findRequiredView(source, R.id.btnCancelRender, "method 'onViewClicked'");
    btnCancelRenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemoveMusic, "method 'onViewClicked'");
    btnRemoveMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeMusic, "method 'onViewClicked'");
    btnChangeMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddText, "method 'onViewClicked'");
    btnAddTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddLine, "method 'onViewClicked'");
    btnAddLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackground, "method 'onViewClicked'");
    btnBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three scale option rows share the handler with the toolbar buttons. Their labels were
    // bound above as tvDefault, tvCenterCrop and tvFitxy.
    view = Utils.findRequiredView(source, R.id.llDefault, "method 'onViewClicked'");
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCenterCrop, "method 'onViewClicked'");
    llCenterCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last listener registered. If any earlier lookup threw, binding stopped there, and listeners
    // attached before that point stay in place.
    view = Utils.findRequiredView(source, R.id.llFitxy, "method 'onViewClicked'");
    llFitxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once per binding. Afterwards every field it cleared on the activity is
   * null, so later code that uses them gets a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoEditorVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work, so even if a later step throws, the binding already
    // counts as unbound.
    this.target = null;

    // Only views the activity holds as fields are cleared here. Click-only buttons were never
    // assigned to the activity and appear only in the listener section below.
    target.imagePreview = null;
    target.imageEffect = null;
    target.seekPlayer = null;
    target.layoutPreview = null;
    target.tvProgress = null;
    target.tvDuration = null;
    target.rvTransition = null;
    target.imageFrame = null;
    target.imageFilter = null;
    target.imageThumbFilter = null;
    target.imageThumbFrame = null;
    target.tvMusicName = null;
    target.tvMusicDuration = null;
    target.btnPhotoEdit = null;
    target.rvFrame = null;
    target.rvVideoFilter = null;
    target.seekbarOpacity = null;
    target.seekBarTime = null;
    target.tvTime = null;
    target.ivBtnPreview = null;
    target.btnPlay = null;
    target.tvAlpha = null;
    target.layoutOpacity = null;
    target.layoutRender = null;
    target.imageThumb = null;
    target.tvStatusRender = null;
    target.leftToRight = null;
    target.rightToLeft = null;
    target.rvBackground = null;
    target.viewBgNoneSelected = null;
    target.viewScaleDefault = null;
    target.viewScaleCenterCrop = null;
    target.viewScaleFitxy = null;
    target.viewBgColorSelected = null;
    target.viewBgColorPreview = null;
    target.ivIconColorPicker = null;
    target.rvTextLine = null;
    target.tvDefault = null;
    target.tvCenterCrop = null;
    target.tvFitxy = null;

    // Each listener captured target. A view left with its listener would keep the activity
    // reachable, so every listener is removed before its reference is dropped.
    layoutPreviewView.setOnClickListener(null);
    layoutPreviewView = null;
    btnPhotoEditView.setOnClickListener(null);
    btnPhotoEditView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnTransitionView.setOnClickListener(null);
    btnTransitionView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnFrameView.setOnClickListener(null);
    btnFrameView = null;
    btnScaleView.setOnClickListener(null);
    btnScaleView = null;
    btnMusicEditView.setOnClickListener(null);
    btnMusicEditView = null;
    btnCancelRenderView.setOnClickListener(null);
    btnCancelRenderView = null;
    btnRemoveMusicView.setOnClickListener(null);
    btnRemoveMusicView = null;
    btnChangeMusicView.setOnClickListener(null);
    btnChangeMusicView = null;
    btnAddTextView.setOnClickListener(null);
    btnAddTextView = null;
    btnAddLineView.setOnClickListener(null);
    btnAddLineView = null;
    btnBackgroundView.setOnClickListener(null);
    btnBackgroundView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    llCenterCropView.setOnClickListener(null);
    llCenterCropView = null;
    // After this the binding holds no views and no target, so a new layout needs a new binding
    // rather than reusing this one.
    llFitxyView.setOnClickListener(null);
    llFitxyView = null;
  }
}
