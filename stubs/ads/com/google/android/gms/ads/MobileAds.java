/*
 * Stand-in for Google Mobile Ads, which no registry here serves: just the members this app calls.
 * It never serves an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    /** There is nothing to set up: the listener is told at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }
}
