/*
 * Wires the effect screen to its layout. The constructor looks up five required views into the
 * activity's fields. It also attaches debounced click listeners to the back and done buttons, both
 * routed to onViewClicked, which tells them apart by view id. unbind clears the fields, detaches
 * both listeners and throws if called a second time.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeffect;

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

public class VideoEffectVideoActivity_ViewBinding implements Unbinder {
  public VideoEffectVideoActivity target;

  /**
   * Kept so unbind can detach the click listener set on the back button.
   */
  public View backView;

  public View doneView;

  @UiThread
  public VideoEffectVideoActivity_ViewBinding(final VideoEffectVideoActivity target, View source) {
    this.target = target;

    View view;
    target.ivPhotoEditLight = Utils.findRequiredViewAsType(source, R.id.ivPhotoEditLight, "field 'ivPhotoEditLight'", ImageView.class);
    target.seekBarLight = Utils.findRequiredViewAsType(source, R.id.seekBarLight, "field 'seekBarLight'", SeekBar.class);
    target.rvLight = Utils.findRequiredViewAsType(source, R.id.rvLight, "field 'rvLight'", RecyclerView.class);
    target.tvAlpha = Utils.findRequiredViewAsType(source, R.id.tvAlpha, "field 'tvAlpha'", TextView.class);
    target.layoutAlpha = Utils.findRequiredView(source, R.id.layoutAlpha, "field 'layoutAlpha'");
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the main thread has
    // finished with the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDone, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEffectVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoEditLight = null;
    target.seekBarLight = null;
    target.rvLight = null;
    target.tvAlpha = null;
    target.layoutAlpha = null;

    // Detaching the listeners drops the buttons' references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
