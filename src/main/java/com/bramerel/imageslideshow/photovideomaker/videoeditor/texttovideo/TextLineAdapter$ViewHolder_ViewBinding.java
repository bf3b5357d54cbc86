/*
 * Connects a text-line row's holder to its views. The constructor looks up three required views by
 * id and stores them in the holder's fields, and unbind clears those fields again.
 * ButterKnife.bind in the holder's constructor creates this object.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class TextLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null to mark the bindings as released.
   */
  public TextLineAdapter.ViewHolder target;

  @UiThread
  public TextLineAdapter$ViewHolder_ViewBinding(TextLineAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textViewLine = Utils.findRequiredViewAsType(source, R.id.textViewLine, "field 'textViewLine'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btnRemove, "field 'btnRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextLineAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewLine = null;
    target.tvDuration = null;
    target.btnRemove = null;
  }
}
