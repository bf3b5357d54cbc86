/*
 * Connects SortPhotosVideoFragment to its inflated layout. It puts the recycler view into the
 * fragment's field and routes ivBack and ivDone clicks to onViewClicked through debouncing
 * listeners. It keeps the two clicked views so unbind can later remove their listeners and clear
 * the fragment's field.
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

public class SortPhotosVideoFragment_ViewBinding implements Unbinder {
    public SortPhotosVideoFragment target;

    public View viewBack;
    public View viewDone;

    @UiThread
    public SortPhotosVideoFragment_ViewBinding(final SortPhotosVideoFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the view is missing or not a RecyclerView.
        target.rvSortImage = Utils.findRequiredViewAsType(source, R.id.rvSortImage, "field 'rvSortImage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so one tap on
        // Done starts one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDone, "method 'onViewClicked'");
        viewDone = view;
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
        SortPhotosVideoFragment target = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSortImage = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
