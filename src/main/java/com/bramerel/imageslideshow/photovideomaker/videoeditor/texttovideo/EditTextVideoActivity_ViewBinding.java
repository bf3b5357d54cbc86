/*
 * Connects EditTextVideoActivity's preview, text, font list, two range seek bars, time labels and
 * color controls to their views, and routes clicks on seven views to one onViewClicked method.
 * Four of those seven views are also stored as activity fields. Each clickable view is also kept
 * in a field here so unbind can remove its listener. unbind nulls the activity's fourteen view
 * fields, then detaches all seven listeners. A second call throws because target is already null.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.customview.widget.RangeSeekBar;

public class EditTextVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held so the click lambdas and unbind reach the activity. It is null after unbind.
   */
  public EditTextVideoActivity target;

  /**
   * This and the six fields below exist only so unbind can remove the click listeners it attached.
   */
  public View drawTextView;

  public View tvContentView;

  public View textColorView;

  public View shadowColorView;

  public View backButton;

  public View doneButton;

  public View editIconButton;

  @UiThread
  public EditTextVideoActivity_ViewBinding(EditTextVideoActivity target, View source) {
    this.target = target;

    View view;
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.imagePreview, "field 'imagePreview'", ImageView.class);
    // The view is found once and then cast, because it serves both as the drawText field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.drawText, "field 'drawText' and method 'onViewClicked'");
    target.drawText = Utils.castView(view, R.id.drawText, "field 'drawText'", ImageView.class);
    drawTextView = view;
    // Debouncing ignores repeated taps on the same view until the first click has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // drawTextMoveTouch gets no click listener here, so any touch handling for it must be set up
    // by the activity.
    target.drawTextMoveTouch = Utils.findRequiredViewAsType(source, R.id.drawTextMoveTouch, "field 'drawTextMoveTouch'", ImageView.class);
    target.viewDemoPlayer = Utils.findRequiredView(source, R.id.viewDemoPlayer, "field 'viewDemoPlayer'");
    target.rvFont = Utils.findRequiredViewAsType(source, R.id.rvFont, "field 'rvFont'", RecyclerView.class);
    target.rangeSeekbar = Utils.findRequiredViewAsType(source, R.id.rangeSeekbar, "field 'rangeSeekbar'", RangeSeekBar.class);
    // seekBarSize uses the same RangeSeekBar class as rangeSeekbar, so the layout must declare
    // that class for both ids.
    target.seekBarSize = Utils.findRequiredViewAsType(source, R.id.seekBarSize, "field 'seekBarSize'", RangeSeekBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    // tvContent is both a TextView field and a click target, so it uses the same find-then-cast
    // pattern as drawText.
    view = Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tvContent, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTextColor, "field 'viewTextColor' and method 'onViewClicked'");
    // viewTextColor is stored as a plain View with no type check. That suits a view that only
    // needs to be clicked or recolored.
    target.viewTextColor = view;
    textColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewShadowColor, "field 'viewShadowColor' and method 'onViewClicked'");
    target.viewShadowColor = view;
    shadowColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two color layouts are stored as fields but receive no click handler.
    target.layoutTextColor = Utils.findRequiredView(source, R.id.layoutTextColor, "field 'layoutTextColor'");
    target.layoutShadowColor = Utils.findRequiredView(source, R.id.layoutShadowColor, "field 'layoutShadowColor'");
    // The back, done and edit-icon views have no activity field. They are located only to receive
    // clicks.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewClicked'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All seven click sources share onViewClicked, which must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iconEdit, "method 'onViewClicked'");
    editIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then listeners are removed, so no callback can reach the activity
    // after unbind returns.
    target.imagePreview = null;
    target.drawText = null;
    target.drawTextMoveTouch = null;
    target.viewDemoPlayer = null;
    target.rvFont = null;
    target.rangeSeekbar = null;
    target.seekBarSize = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvContent = null;
    target.viewTextColor = null;
    target.viewShadowColor = null;
    target.layoutTextColor = null;
    target.layoutShadowColor = null;

    // Each stored view is non-null here because the constructor either found it or threw.
    drawTextView.setOnClickListener(null);
    drawTextView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    textColorView.setOnClickListener(null);
    textColorView = null;
    shadowColorView.setOnClickListener(null);
    shadowColorView = null;
    backButton.setOnClickListener(null);
    backButton = null;
    doneButton.setOnClickListener(null);
    doneButton = null;
    editIconButton.setOnClickListener(null);
    editIconButton = null;
  }
}
