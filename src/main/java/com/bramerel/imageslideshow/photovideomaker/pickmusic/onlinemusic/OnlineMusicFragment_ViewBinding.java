/*
 * Connects OnlineMusicFragment to its RecyclerView. The constructor finds the view by id in the
 * source and stores it in rvMusicOnline, and unbind sets it back to null. loadMusic uses
 * rvMusicOnline, so the binding must be in place first.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic.onlinemusic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class OnlineMusicFragment_ViewBinding implements Unbinder {
  public OnlineMusicFragment target;

  @UiThread
  public OnlineMusicFragment_ViewBinding(OnlineMusicFragment target, View source) {
    this.target = target;

    target.rvMusicOnline = Utils.findRequiredViewAsType(source, R.id.rvMusicOnline, "field 'rvMusicOnline'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMusicOnline = null;
  }
}
