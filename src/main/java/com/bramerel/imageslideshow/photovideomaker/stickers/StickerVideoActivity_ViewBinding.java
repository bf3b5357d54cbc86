/*
 * Attaches a StickerVideoActivity to its views. The category and sticker RecyclerViews and the
 * back ImageView are looked up by id and stored on the activity. Taps on the back view reach the
 * activity's onViewClick through a debouncing listener. unbind sets those fields to null and
 * removes the click listener.
 */
package com.bramerel.imageslideshow.photovideomaker.stickers;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class StickerVideoActivity_ViewBinding implements Unbinder {
  public StickerVideoActivity target;

  /**
   * Kept so that unbind can still reach the back view to remove its listener after the activity's
   * own field has been cleared.
   */
  public View backStickerView;

  @UiThread
  public StickerVideoActivity_ViewBinding(final StickerVideoActivity target, View source) {
    this.target = target;

    View view;
    target.rvCategorySticker = Utils.findRequiredViewAsType(source, R.id.rvCategorySticker, "field 'rvCategorySticker'", RecyclerView.class);
    target.rvSticker = Utils.findRequiredViewAsType(source, R.id.rvSticker, "field 'rvSticker'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBackSticker, "field 'ivBackSticker' and method 'onViewClick'");
    target.ivBackSticker = Utils.castView(view, R.id.ivBackSticker, "field 'ivBackSticker'", ImageView.class);
    backStickerView = view;
    // DebouncingOnClickListener drops taps that come in rapid succession, so one quick double tap
    // does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategorySticker = null;
    target.rvSticker = null;
    target.ivBackSticker = null;

    backStickerView.setOnClickListener(null);
    backStickerView = null;
  }
}
