package com.fentavio.sharkspace.whatappCleaner;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the activity's interstitial loaded. It reloads after the ad is hidden or fails to display,
 * and retries failed loads with growing delays.
 */
public class MelmeRelAdListener implements MaxAdListener {

    public final WCMainActivity activity;

    public MelmeRelAdListener(final WCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Resetting here makes the next failure start again from the shortest delay.
        activity.retryCount = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Ad is hidden. Pre-load the next ad.
        activity.interstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Ad failed to load.
        // Retry with exponentially higher delays, up to a maximum delay of 64 seconds.
        activity.retryCount++;
        // The delay is 2^min(6, retryCount) seconds: 2 s after the first failure, then 4, 8, 16,
        // 32, and 64 s from the sixth failure on.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, activity.retryCount)));
        // The retry runs on the looper of the thread that reported the failure.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Ad failed to display. Load the next ad.
        activity.interstitialAd.loadAd();
    }
}
