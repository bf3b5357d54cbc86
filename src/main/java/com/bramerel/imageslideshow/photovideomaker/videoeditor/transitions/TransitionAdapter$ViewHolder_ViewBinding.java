/*
 * Connects a transition row's holder to its two views: the preview image as an ImageView and the
 * selection marker as a plain View. unbind clears both.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.transitions;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class TransitionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TransitionAdapter.ViewHolder target;

  @UiThread
  public TransitionAdapter$ViewHolder_ViewBinding(TransitionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivTransition = Utils.findRequiredViewAsType(source, R.id.ivTransition, "field 'ivTransition'", ImageView.class);
    // Looked up without a type check, so the marker's layout may use any view type.
    target.ivSelect = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitionAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTransition = null;
    target.ivSelect = null;
  }
}
