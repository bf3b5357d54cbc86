/*
 * Stand-in for the Google Mobile Ads SDK (not served here; no ad service on this machine).
 * Only the members this app calls. No ad ever loads: every load ends in onAdFailedToLoad (no fill).
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
