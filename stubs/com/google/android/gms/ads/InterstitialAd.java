/*
 * Stand-in for Google's ads SDK (not the real library). There is no ad server here: loadAd
 * completes at once and leaves an empty ad loaded only when the context has an active, connected
 * network; show() unloads it and at once reports it closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InterstitialAd {

    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The id is ignored here; the real SDK requires one before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        loaded = networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Loading completes within loadAd, so no request is ever pending. */
    public boolean isLoading() {
        return false;
    }

    /**
     * No ad is displayed, and onAdOpened is never reported as in the real SDK.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
