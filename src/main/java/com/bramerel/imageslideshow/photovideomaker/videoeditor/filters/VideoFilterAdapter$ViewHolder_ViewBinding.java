/*
 * Attaches a VideoFilterAdapter.ViewHolder's four view fields to the views found by id inside one
 * filter row, and later releases them. The constructor stores the holder and fills each field from
 * the source view. unbind clears both that reference and the fields, so it can succeed only once
 * per binding.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.filters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class VideoFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoFilterAdapter.ViewHolder target;

  @UiThread
  public VideoFilterAdapter$ViewHolder_ViewBinding(VideoFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageViewEffect = Utils.findRequiredViewAsType(source, R.id.imageViewEffect, "field 'imageViewEffect'", ImageView.class);
    // imageViewCheck is declared as a plain View in the holder, so it is looked up without a type
    // check, unlike the three ImageView fields.
    target.imageViewCheck = Utils.findRequiredView(source, R.id.imageViewCheck, "field 'imageViewCheck'");
    target.imageThumb = Utils.findRequiredViewAsType(source, R.id.imageThumb, "field 'imageThumb'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFilterAdapter.ViewHolder target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewEffect = null;
    target.imageViewCheck = null;
    target.imageThumb = null;
    target.ivDownload = null;
  }
}
