/*
 * Binds the sortable photo row holder's thumbnail, edit control, delete button and index label by
 * id, and clears them on unbind. The edit control is looked up as a TextView despite its prefix,
 * so the layout must use a TextView there or construction throws.
 */
package com.bramerel.imageslideshow.photovideomaker.sortphotos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class SortPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SortPhotosAdapter.ViewHolder target;

  @UiThread
  public SortPhotosAdapter$ViewHolder_ViewBinding(SortPhotosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivItemImageSort = Utils.findRequiredViewAsType(source, R.id.ivItemImageSort, "field 'ivItemImageSort'", ImageView.class);
    target.ivItemEdit = Utils.findRequiredViewAsType(source, R.id.ivItemEdit, "field 'ivItemEdit'", TextView.class);
    target.ivItemDelete = Utils.findRequiredViewAsType(source, R.id.ivItemDelete, "field 'ivItemDelete'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortPhotosAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one nulls the stored holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImageSort = null;
    target.ivItemEdit = null;
    target.ivItemDelete = null;
    target.tvIndex = null;
  }
}
