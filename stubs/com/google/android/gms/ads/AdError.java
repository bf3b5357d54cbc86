/*
 * Stand-in for the Google Mobile Ads SDK (not served here; no ad service on this machine).
 * Only the members this app calls. No ad ever loads: every load ends in onAdFailedToLoad (no fill).
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
