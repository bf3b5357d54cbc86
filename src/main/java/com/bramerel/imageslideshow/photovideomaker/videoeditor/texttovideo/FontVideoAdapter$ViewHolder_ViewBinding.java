/*
 * Connects the single font-label TextView inside a FontVideoAdapter row to its holder field, and
 * later releases it. unbind nulls that field and the stored holder, so only the first call
 * succeeds.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class FontVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FontVideoAdapter.ViewHolder target;

  @UiThread
  public FontVideoAdapter$ViewHolder_ViewBinding(FontVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTextViewFont = Utils.findRequiredViewAsType(source, R.id.itemTextViewFont, "field 'itemTextViewFont'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontVideoAdapter.ViewHolder target = this.target;
    // Once target is null, any later call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTextViewFont = null;
  }
}
