/*
 * Attaches a FrameAdapter.ViewHolder's six view fields to the views found by id inside one frame
 * row, and later releases them. The constructor stores the holder and assigns every field before
 * any bind happens. unbind clears both that reference and the fields, and it throws if it is
 * called a second time.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.frames;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class FrameAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FrameAdapter.ViewHolder target;

  @UiThread
  public FrameAdapter$ViewHolder_ViewBinding(FrameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageViewFrame = Utils.findRequiredViewAsType(source, R.id.imageViewFrame, "field 'imageViewFrame'", ImageView.class);
    target.imageThumb = Utils.findRequiredViewAsType(source, R.id.imageThumb, "field 'imageThumb'", ImageView.class);
    // The holder declares imageViewCheck as a RelativeLayout, so the row layout must use that type
    // for R.id.imageViewCheck. Otherwise the typed lookup fails when the view is created.
    target.imageViewCheck = Utils.findRequiredViewAsType(source, R.id.imageViewCheck, "field 'imageViewCheck'", RelativeLayout.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", RelativeLayout.class);
    // layoutParent is untyped because the holder only changes its layout width.
    target.layoutParent = Utils.findRequiredView(source, R.id.layoutParent, "field 'layoutParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameAdapter.ViewHolder target = this.target;
    // The guard turns a repeated unbind into an error instead of a second clearing pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewFrame = null;
    target.imageThumb = null;
    target.imageViewCheck = null;
    target.ivDownload = null;
    target.layoutImage = null;
    target.layoutParent = null;
  }
}
