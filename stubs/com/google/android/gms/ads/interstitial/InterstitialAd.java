/*
 * STAND-IN, not the real thing: a plain replacement for a class of the Google Mobile Ads SDK
 * (play-services-ads), which no package registry reachable from this build serves. It carries only
 * the members this app calls, in the form the app calls them (the obfuscated one-letter names
 * included), written from those call sites. It shows no ads: loads answer "no fill" unless a test
 * hands an ad in first.
 */
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

/** An interstitial ad; loads and callbacks arrive on the main Looper. */
public class InterstitialAd extends FullScreenAd {
    private static InterstitialAd handedOut;

    /** For tests: an ad to pass to handOut. */
    public InterstitialAd() {
    }

    /**
     * Test hook: the next load() delivers this ad to onAdLoaded instead of a no fill. One-shot:
     * that load consumes it. null withdraws an ad handed out earlier.
     */
    public static synchronized void handOut(InterstitialAd ad) {
        handedOut = ad;
    }

    private static synchronized InterstitialAd takeHandedOut() {
        InterstitialAd ad = handedOut;
        handedOut = null;
        return ad;
    }

    /**
     * Context and request are ignored and nothing is fetched, unlike a real load; only a
     * handed-out ad, shared across all ad unit IDs, yields a fill.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        InterstitialAd ad = takeHandedOut();
        Log.d("InterstitialAd", "load(" + adUnitId + "): " + (ad != null ? "handed-out ad" : "no fill"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", null));
            }
        });
    }
}
