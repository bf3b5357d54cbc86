/*
 * Binds the selected-photo row holder's two image views, the thumbnail and the remove button, by
 * id when it is constructed, and clears them on unbind. Each lookup throws if the layout lacks the
 * id or the view is not an ImageView. Unbind may run only once, since it nulls the stored holder
 * and a second call throws.
 */
package com.bramerel.imageslideshow.photovideomaker.pickphoto;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class PickPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PickPhotoAdapter.ViewHolder target;

  @UiThread
  public PickPhotoAdapter$ViewHolder_ViewBinding(PickPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btnRemove, "field 'btnRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.btnRemove = null;
  }
}
