/*
 * Wires PickMusicVideoActivity to its layout. The range seek bar, the min, max and duration
 * labels, the song name, the play area, the view pager and the tab layout are looked up by id and
 * stored in the activity's fields. Five buttons (play, select, forward, rewind and back) each send
 * taps to the activity's one onViewClicked method through a debouncing listener. Each button view
 * is also kept here so unbind() can remove its listener; unbind() then nulls every field it set
 * and throws if called a second time.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.customview.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class PickMusicVideoActivity_ViewBinding implements Unbinder {
    public PickMusicVideoActivity target;

    /**
     * These five view fields serve unbind(); of the five buttons, only btnPlay is also stored in
     * the activity.
     */
    public View viewBtnPlay;

    public View viewBtnSelect;

    public View viewBtnForward;

    public View viewBtnRewind;

    public View viewBtnBack;

    @UiThread
    public PickMusicVideoActivity_ViewBinding(PickMusicVideoActivity target, View source) {
        this.target = target;

        View view;
        target.rangeSeekbar = Utils.findRequiredViewAsType(source, R.id.rangeSeekbar, "field 'rangeSeekbar'", CrystalRangeSeekbar.class);
        target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.tvDurationSong = Utils.findRequiredViewAsType(source, R.id.tvDurationSong, "field 'tvDurationSong'", TextView.class);
        target.tvNameMusic = Utils.findRequiredViewAsType(source, R.id.tvNameMusic, "field 'tvNameMusic'", TextView.class);
        // layoutPlayMusic is stored as a plain View, so no type check is made for it.
        target.layoutPlayMusic = Utils.findRequiredView(source, R.id.layoutPlayMusic, "field 'layoutPlayMusic'");
        // btnPlay is both a field and a click target, so it is found once as a View and then cast;
        // the cast fails with a message naming the field if the layout holds something other than
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onViewClicked'");
        target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
        viewBtnPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ScrollableViewPager is not imported, so it resolves to a class in this same package.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ScrollableViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // btnSelect, btnForward, btnRewind and btnBack are bound for clicks only; findRequiredView
        // throws if an id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.btnSelect, "method 'onViewClicked'");
        viewBtnSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnForward, "method 'onViewClicked'");
        viewBtnForward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRewind, "method 'onViewClicked'");
        viewBtnRewind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        viewBtnBack = view;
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
        PickMusicVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target right after the check is what makes a second call throw instead of
        // clearing the fields again.
        this.target = null;

        target.rangeSeekbar = null;
        target.tvMin = null;
        target.tvMax = null;
        target.tvDuration = null;
        target.tvDurationSong = null;
        target.tvNameMusic = null;
        target.layoutPlayMusic = null;
        target.btnPlay = null;
        target.viewpager = null;
        target.tabLayout = null;

        // Detaching each listener drops its hold on target, since every anonymous listener
        // captured the activity.
        viewBtnPlay.setOnClickListener(null);
        viewBtnPlay = null;
        viewBtnSelect.setOnClickListener(null);
        viewBtnSelect = null;
        viewBtnForward.setOnClickListener(null);
        viewBtnForward = null;
        viewBtnRewind.setOnClickListener(null);
        viewBtnRewind = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
