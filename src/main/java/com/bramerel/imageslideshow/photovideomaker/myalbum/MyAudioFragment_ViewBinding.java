/*
 * Butter Knife binding that fills MyAudioFragment's four @BindView fields from the inflated layout
 * and clears them again later. The constructor looks up each id in the source view and throws if a
 * required view is missing; unbind sets the same four fields to null.
 */
package com.bramerel.imageslideshow.photovideomaker.myalbum;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class MyAudioFragment_ViewBinding implements Unbinder {
    public MyAudioFragment target;

    @UiThread
    public MyAudioFragment_ViewBinding(MyAudioFragment target, View source) {
        this.target = target;

        target.rvMyStudio = Utils.findRequiredViewAsType(source, R.id.rvMyStudio, "field 'rvMyStudio'", RecyclerView.class);
        target.layoutCreateNow = Utils.findRequiredView(source, R.id.layoutCreateNow, "field 'layoutCreateNow'");
        target.tvCreateNow = Utils.findRequiredViewAsType(source, R.id.tvCreateNow, "field 'tvCreateNow'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAudioFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvMyStudio = null;
        target.layoutCreateNow = null;
        target.tvCreateNow = null;
        target.tvNoData = null;
    }
}
