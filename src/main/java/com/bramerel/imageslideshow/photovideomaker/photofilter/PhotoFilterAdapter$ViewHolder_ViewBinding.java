/*
 * Connects a PhotoFilterAdapter.ViewHolder to the views of its item layout. The constructor looks
 * up seven views by id in the source view and stores each one in the matching holder field. unbind
 * later clears all seven fields along with the reference to the holder. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.bramerel.imageslideshow.photovideomaker.photofilter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class PhotoFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PhotoFilterAdapter.ViewHolder target;

  @UiThread
  public PhotoFilterAdapter$ViewHolder_ViewBinding(PhotoFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so an item layout that lacks one of these ids, or holds a view of
    // another type there, fails here instead of leaving a null field.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    target.ivItemFilter = Utils.findRequiredViewAsType(source, R.id.ivItemFilter, "field 'ivItemFilter'", ImageView.class);
    target.rvFilterItem1 = Utils.findRequiredViewAsType(source, R.id.rvFilterItem1, "field 'rvFilterItem1'", RecyclerView.class);
    target.ivNormal = Utils.findRequiredViewAsType(source, R.id.ivNormal, "field 'ivNormal'", ImageView.class);
    target.ivPressed = Utils.findRequiredViewAsType(source, R.id.ivPressed, "field 'ivPressed'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.tvNameFilter = Utils.findRequiredViewAsType(source, R.id.tvNameFilter, "field 'tvNameFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws.
    this.target = null;

    target.rlItem = null;
    target.ivItemFilter = null;
    target.rvFilterItem1 = null;
    target.ivNormal = null;
    target.ivPressed = null;
    target.ivSelect = null;
    target.tvNameFilter = null;
  }
}
