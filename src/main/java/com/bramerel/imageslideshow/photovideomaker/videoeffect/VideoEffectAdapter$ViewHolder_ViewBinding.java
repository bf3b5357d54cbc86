/*
 * Connects an effect row's holder to its thumbnail ImageView and its selection overlay. unbind
 * clears both fields, and a second unbind throws.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeffect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class VideoEffectAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoEffectAdapter.ViewHolder target;

  @UiThread
  public VideoEffectAdapter$ViewHolder_ViewBinding(VideoEffectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivItemLight = Utils.findRequiredViewAsType(source, R.id.ivItemLight, "field 'ivItemLight'", ImageView.class);
    // The rlDoneLight field is filled from the view with id llDoneLight. That view must be a
    // RelativeLayout or the typed lookup fails.
    target.rlDoneLight = Utils.findRequiredViewAsType(source, R.id.llDoneLight, "field 'rlDoneLight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEffectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemLight = null;
    target.rlDoneLight = null;
  }
}
