/*
 * Connects a MusicOnlineAdapter.ViewHolderMusic to the four views of its row. The constructor
 * looks up each view by id in the given source and stores it in the holder, and unbind clears them
 * again. The constructor must run before the holder's bind reads these fields.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic.onlinemusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class MusicOnlineAdapter$ViewHolderMusic_ViewBinding implements Unbinder {
  public MusicOnlineAdapter.ViewHolderMusic target;

  @UiThread
  public MusicOnlineAdapter$ViewHolderMusic_ViewBinding(MusicOnlineAdapter.ViewHolderMusic target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.ivMusic, "field 'ivMusic'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicOnlineAdapter.ViewHolderMusic target = this.target;
    // A second unbind call finds target already null and throws here, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDuration = null;
    target.ivMusic = null;
    target.ivDownload = null;
  }
}
