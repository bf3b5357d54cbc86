/*
 * Connects a PhotoFilterAdapter2.ViewHolder to its item layout. The constructor looks up the
 * filter image and the done-mark container by id in the source view and fails if either is absent
 * or of another type. unbind clears both fields and the holder reference, and a second call throws
 * because target is already null.
 */
package com.bramerel.imageslideshow.photovideomaker.photofilter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class PhotoFilterAdapter2$ViewHolder_ViewBinding implements Unbinder {
  public PhotoFilterAdapter2.ViewHolder target;

  @UiThread
  public PhotoFilterAdapter2$ViewHolder_ViewBinding(PhotoFilterAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.ivItemFilter2 = Utils.findRequiredViewAsType(source, R.id.ivItemFilter2, "field 'ivItemFilter2'", ImageView.class);
    target.rlDoneFilter2 = Utils.findRequiredViewAsType(source, R.id.rlDoneFilter2, "field 'rlDoneFilter2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFilterAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemFilter2 = null;
    target.rlDoneFilter2 = null;
  }
}
