/*
 * Connects the photo-sorting screen's list field and routes clicks on its back, add-photo and done
 * controls to the activity's onViewClicked. All four views are required by id. The clickable ones
 * are kept in fields so unbind can detach their listeners before clearing every reference.
 */
package com.bramerel.imageslideshow.photovideomaker.sortphotos;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class SortPhotosVideoActivity_ViewBinding implements Unbinder {
  public SortPhotosVideoActivity target;

  public View backButtonView;

  public View addPhotoView;

  public View doneView;

  @UiThread
  public SortPhotosVideoActivity_ViewBinding(final SortPhotosVideoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.rvSortImage = Utils.findRequiredViewAsType(source, R.id.rvSortImage, "field 'rvSortImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backButtonView = view;
    // Clicks pass through Butter Knife's debouncing listener, which drops a click arriving before
    // the previous click's re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPhoto, "method 'onViewClicked'");
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDone, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortPhotosVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled so a second unbind throws at the check above.
    this.target = null;

    target.rvSortImage = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
