/*
 * Binds MyAlbumVideoActivity's header text, permission layout, view pager and tabs, and sends
 * clicks on the back, select-more and select-all views to its onViewClicked. The constructor looks
 * up each view under source and keeps the three clickable views. unbind uses them to remove their
 * listeners and then drops every reference.
 */
package com.bramerel.imageslideshow.photovideomaker.myalbum;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.pickmusic.ScrollableViewPager;

public class MyAlbumVideoActivity_ViewBinding implements Unbinder {
    public MyAlbumVideoActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the back view.
     */
    public View view2;

    public View view3;

    public View view4;

    @UiThread
    public MyAlbumVideoActivity_ViewBinding(final MyAlbumVideoActivity target, View source) {
        this.target = target;

        View view;
        target.txtMyStudioCenter = Utils.findRequiredViewAsType(source, R.id.txtMyStudioCenter, "field 'txtMyStudioCenter'", TextView.class);
        target.layoutPermission = Utils.findRequiredView(source, R.id.layoutPermission, "field 'layoutPermission'");
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ScrollableViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // Each required lookup throws if the view is absent; the string names the method that
        // needs it in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view2 = view;
        // DebouncingOnClickListener drops clicks that follow too soon after another and calls
        // doClick for the rest, which hands over the clicked view so one onViewClicked can serve
        // all three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectMore, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectAll, "method 'onViewClicked'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAlbumVideoActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMyStudioCenter = null;
        target.layoutPermission = null;
        target.viewpager = null;
        target.tabLayout = null;

        // Each listener holds the activity through the captured target, so removing it ends that
        // reference from the view.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
