/*
 * Connects each view field of a MyAlbumAdapter.ViewHolder to its view in the row layout, and later
 * clears those fields. The constructor looks up each id under the given source view and assigns it
 * to the holder. unbind undoes this once and refuses to run a second time.
 */
package com.bramerel.imageslideshow.photovideomaker.myalbum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class MyAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  public MyAlbumAdapter.ViewHolder target;

  @UiThread
  public MyAlbumAdapter$ViewHolder_ViewBinding(MyAlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing under source, so the row layout must contain
    // every one of these ids; the string names the field in that error.
    target.llItem = Utils.findRequiredView(source, R.id.llItem, "field 'llItem'");
    // findRequiredViewAsType also casts the found view to the given class, here ImageView.
    target.ivItemMyStudio = Utils.findRequiredViewAsType(source, R.id.ivItemMyStudio, "field 'ivItemMyStudio'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TextView.class);
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
    target.ivInfor = Utils.findRequiredViewAsType(source, R.id.ivInfor, "field 'ivInfor'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvDurationAudio = Utils.findRequiredViewAsType(source, R.id.tvDurationAudio, "field 'tvDurationAudio'", TextView.class);
    target.layoutThumbVideo = Utils.findRequiredView(source, R.id.layoutThumbVideo, "field 'layoutThumbVideo'");
    target.layoutThumbAudio = Utils.findRequiredView(source, R.id.layoutThumbAudio, "field 'layoutThumbAudio'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlbumAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the holder with no view references once unbind returns.
    target.llItem = null;
    target.ivItemMyStudio = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtSize = null;
    target.ivCheckBox = null;
    target.ivInfor = null;
    target.tvDuration = null;
    target.tvDurationAudio = null;
    target.layoutThumbVideo = null;
    target.layoutThumbAudio = null;
  }
}
