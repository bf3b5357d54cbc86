/*
 * Stand-in for the Google Mobile Ads SDK (not served here; no ad service on this machine).
 * Only the members this app calls. No ad ever loads: every load ends in onAdFailedToLoad (no fill).
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
