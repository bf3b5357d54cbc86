/*
 * A ViewPager that ignores swipes unless canScroll is true: both touch methods return false while
 * it is off, so touches are neither intercepted nor consumed by the pager.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {
    /**
     * Starts false, so swiping stays off until setCanScroll(true).
     */
    public boolean canScroll = false;

    public ScrollableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (canScroll)
            return super.onInterceptTouchEvent(motionEvent);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (canScroll)
            return super.onTouchEvent(motionEvent);
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
