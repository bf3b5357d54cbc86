/*
 * Looks up MyVideoFragment's four bound view fields in a source view by ID when constructed, and
 * clears them again on unbind.
 */
package com.bramerel.imageslideshow.photovideomaker.myalbum;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class MyVideoFragment_ViewBinding implements Unbinder {
  public MyVideoFragment target;

  @UiThread
  public MyVideoFragment_ViewBinding(MyVideoFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if an ID is missing from the layout,
    // naming the field in the message.
    target.rvMyStudio = Utils.findRequiredViewAsType(source, R.id.rvMyStudio, "field 'rvMyStudio'", RecyclerView.class);
    target.layoutCreateNow = Utils.findRequiredView(source, R.id.layoutCreateNow, "field 'layoutCreateNow'");
    target.tvCreateNow = Utils.findRequiredViewAsType(source, R.id.tvCreateNow, "field 'tvCreateNow'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyStudio = null;
    target.layoutCreateNow = null;
    target.tvCreateNow = null;
    target.tvNoData = null;
  }
}
