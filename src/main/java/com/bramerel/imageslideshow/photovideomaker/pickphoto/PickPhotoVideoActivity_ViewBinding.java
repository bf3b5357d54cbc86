/*
 * Connects the photo-picking screen's views to its fields and sends clicks on five controls to its
 * onViewClicked method. The constructor resolves six fields and five clickable views from the
 * given root by id. Each lookup throws if the id is missing, and typed lookups also throw if the
 * view has the wrong class. The clickable views are kept in fields so unbind can detach their
 * listeners, and unbind clears everything and throws if called a second time.
 */
package com.bramerel.imageslideshow.photovideomaker.pickphoto;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class PickPhotoVideoActivity_ViewBinding implements Unbinder {
  public PickPhotoVideoActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  public View backGalleryView;

  public View deleteSelectedView;

  public View startView;

  public View selectMoreView;

  public View selectAllView;

  @UiThread
  public PickPhotoVideoActivity_ViewBinding(final PickPhotoVideoActivity target, View source) {
    this.target = target;

    View view;
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rvAlbum, "field 'rvAlbum'", RecyclerView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    target.tvCountAllImageSelect = Utils.findRequiredViewAsType(source, R.id.tvCountAllImageSelect, "field 'tvCountAllImageSelect'", TextView.class);
    target.rvImageSelected = Utils.findRequiredViewAsType(source, R.id.rvImageSelected, "field 'rvImageSelected'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up untyped, so any View class is accepted.
    target.layoutPermission = Utils.findRequiredView(source, R.id.layoutPermission, "field 'layoutPermission'");
    // The description string only appears in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivBackGallery, "method 'onViewClicked'");
    backGalleryView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier click's
    // re-enable is still pending, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every control calls the same handler with the clicked view, so that view is all the
        // activity has to tell the controls apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteSelected, "method 'onViewClicked'");
    deleteSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'onViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectMore, "method 'onViewClicked'");
    selectMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "method 'onViewClicked'");
    selectAllView = view;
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
    PickPhotoVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above.
    this.target = null;

    target.rvAlbum = null;
    target.rvImage = null;
    target.tvCountAllImageSelect = null;
    target.rvImageSelected = null;
    target.tvTitle = null;
    target.layoutPermission = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    backGalleryView.setOnClickListener(null);
    backGalleryView = null;
    deleteSelectedView.setOnClickListener(null);
    deleteSelectedView = null;
    startView.setOnClickListener(null);
    startView = null;
    selectMoreView.setOnClickListener(null);
    selectMoreView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
