/*
 * Wires PhotoFilterVideoActivity to its layout. It finds the GPUImageView and the filter
 * RecyclerView by id and routes taps on the back and done buttons to the activity's single
 * onViewClicked method. The button views are kept in fields so unbind() can detach their
 * listeners; unbind() also nulls the activity's view fields and throws if called twice.
 */
package com.bramerel.imageslideshow.photovideomaker.photofilter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoFilterVideoActivity_ViewBinding implements Unbinder {
    public PhotoFilterVideoActivity target;

    public View viewIvBack;

    public View viewIvDone;

    @UiThread
    public PhotoFilterVideoActivity_ViewBinding(PhotoFilterVideoActivity target, View source) {
        this.target = target;

        View view;
        target.gpuImageView = Utils.findRequiredViewAsType(source, R.id.gpuImageView, "field 'gpuImageView'", GPUImageView.class);
        target.rvFilterParent = Utils.findRequiredViewAsType(source, R.id.rvFilterParent, "field 'rvFilterParent'", RecyclerView.class);
        // Both buttons share one handler, so onViewClicked must tell them apart by the clicked
        // view; DebouncingOnClickListener drops a tap that comes right after another.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDone, "method 'onViewClicked'");
        viewIvDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoFilterVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gpuImageView = null;
        target.rvFilterParent = null;

        // Removing the listeners drops the anonymous classes, each of which captured target, so
        // the views no longer reach the activity through them.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvDone.setOnClickListener(null);
        viewIvDone = null;
    }
}
