/*
 * Stand-in for Google Mobile Ads, which no registry here serves: just the members this app calls.
 * It never serves an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
