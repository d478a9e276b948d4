// Stand-in (stubs/) for Play Services ads, which can't be reached here.
package com.google.android.gms.ads;

/**
 * Told when an interstitial closes.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
