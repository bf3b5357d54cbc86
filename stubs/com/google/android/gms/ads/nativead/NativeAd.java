/*
 * Stand-in for the Google Mobile Ads SDK (not served here; no ad service on this machine).
 * Only the members this app calls. No ad ever loads: every load ends in onAdFailedToLoad (no fill).
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();
}
