/*
 * Connects a StickerAdapter.ViewHolder to its sticker image view, found by id in the source view.
 * unbind sets both that field and the stored target to null.
 */
package com.bramerel.imageslideshow.photovideomaker.stickers;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class StickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StickerAdapter.ViewHolder target;

  @UiThread
  public StickerAdapter$ViewHolder_ViewBinding(StickerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivItemSticker = Utils.findRequiredViewAsType(source, R.id.ivItemSticker, "field 'ivItemSticker'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemSticker = null;
  }
}
