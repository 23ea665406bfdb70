/*
 * Stand-in for Google's ads SDK (not the real library): the listener of an interstitial.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when a shown interstitial is closed. */
    public void onAdClosed() {
    }
}
