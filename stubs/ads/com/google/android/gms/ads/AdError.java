/*
 * Stand-in for Google Mobile Ads, which no registry here serves: just the members this app calls.
 * It never serves an ad.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
