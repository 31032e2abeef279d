// Stand-in for AppLovin MAX's interstitial: no ad server, so every load fails and nothing is shown.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Reports the failure later on the main thread, as an ad network answers. */
    public void loadAd() {
        final MaxAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    target.onAdLoadFailed(adUnitId, new MaxError()));
        }
    }

    /**
     * Always false in this stub, unlike AppLovin MAX, where it turns true once an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }

    /** Never ready, so there is nothing to show. */
    public void showAd() {
    }
}
