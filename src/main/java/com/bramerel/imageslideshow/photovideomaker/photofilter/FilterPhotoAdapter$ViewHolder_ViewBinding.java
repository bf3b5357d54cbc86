/*
 * Binds the three views of one filter-list row to the fields of a FilterPhotoAdapter.ViewHolder
 * and later clears them. The constructor looks up each view by id in the row's view and fails if
 * one is missing or has the wrong type. unbind() then drops the references.
 */
package com.bramerel.imageslideshow.photovideomaker.photofilter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class FilterPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FilterPhotoAdapter.ViewHolder target;

    @UiThread
    public FilterPhotoAdapter$ViewHolder_ViewBinding(FilterPhotoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumbMusic, "field 'ivThumb'", ImageView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
        target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'tvFilterName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterPhotoAdapter.ViewHolder target = this.target;
        // A second unbind() finds target already null and throws, so each binding must be paired
        // with exactly one unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivThumb = null;
        target.ivSelected = null;
        target.tvFilterName = null;
    }
}
