/*
 * Connects a PickMusicAdapter.ViewHolder to its item layout by looking up the music name text and
 * the selection icon by id in the source view. The lookup fails if either view is missing or of
 * another type. unbind clears both fields and the holder reference, and throws if it is called a
 * second time.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class PickMusicAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PickMusicAdapter.ViewHolder target;

  @UiThread
  public PickMusicAdapter$ViewHolder_ViewBinding(PickMusicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNameMusic = Utils.findRequiredViewAsType(source, R.id.tvNameMusic, "field 'tvNameMusic'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickMusicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameMusic = null;
    target.ivSelect = null;
  }
}
