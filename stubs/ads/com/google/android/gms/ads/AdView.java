/*
 * Stand-in for Google Mobile Ads, which no registry here serves: just the members this app calls.
 * It never serves an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view that layouts can hold; with no ad it stays empty and takes no room. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
