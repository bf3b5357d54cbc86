/*
 * Connects a BackgroundAdapter row holder to its check-mark and background views by id and lets
 * them be released later. The constructor fills the holder's fields from the row view. unbind
 * clears those fields and may be called only once.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class BackgroundAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BackgroundAdapter.ViewHolder target;

  @UiThread
  public BackgroundAdapter$ViewHolder_ViewBinding(BackgroundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageViewCheck = Utils.findRequiredView(source, R.id.imageViewCheck, "field 'imageViewCheck'");
    target.imageViewBackground = Utils.findRequiredViewAsType(source, R.id.imageViewBackground, "field 'imageViewBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, instead of quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCheck = null;
    target.imageViewBackground = null;
  }
}
