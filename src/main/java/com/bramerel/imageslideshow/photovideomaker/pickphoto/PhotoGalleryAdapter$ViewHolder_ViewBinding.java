/*
 * Connects a PhotoGalleryAdapter.ViewHolder to its thumbnail, count text and full-screen button.
 * The constructor looks each view up by id in the source and stores it in the holder, and unbind
 * clears them. The holder's constructor sets a click listener on ivFullScreen, so that field must
 * be bound before that line runs.
 */
package com.bramerel.imageslideshow.photovideomaker.pickphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class PhotoGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PhotoGalleryAdapter.ViewHolder target;

  @UiThread
  public PhotoGalleryAdapter$ViewHolder_ViewBinding(PhotoGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImageGallery = Utils.findRequiredViewAsType(source, R.id.ivImageGallery, "field 'ivImageGallery'", ImageView.class);
    target.tvCountImage = Utils.findRequiredViewAsType(source, R.id.tvCountImage, "field 'tvCountImage'", TextView.class);
    target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.ivFullScreen, "field 'ivFullScreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageGallery = null;
    target.tvCountImage = null;
    target.ivFullScreen = null;
  }
}
