/*
 * STAND-IN, not the real thing: a plain replacement for a class of the Google Mobile Ads SDK
 * (play-services-ads), which no package registry reachable from this build serves. It carries only
 * the members this app calls, in the form the app calls them (the obfuscated one-letter names
 * included), written from those call sites. It shows no ads: loads answer "no fill" unless a test
 * hands an ad in first.
 */
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

/** A full-screen ad shown when the app opens; see FullScreenAd. */
public class AppOpenAd extends FullScreenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private static AppOpenAd handedOut;

    /** For tests: an ad to pass to handOut. */
    public AppOpenAd() {
    }

    /**
     * Test hook: the next load() delivers this ad to onAdLoaded instead of a no fill. One-shot:
     * that load consumes it. null withdraws an ad handed out earlier.
     */
    public static synchronized void handOut(AppOpenAd ad) {
        handedOut = ad;
    }

    private static synchronized AppOpenAd takeHandedOut() {
        AppOpenAd ad = handedOut;
        handedOut = null;
        return ad;
    }

    /**
     * Context, request and orientation are ignored and nothing is fetched, unlike a real load;
     * only a handed-out ad, shared by every ad unit ID, changes the outcome.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        AppOpenAd ad = takeHandedOut();
        Log.d("AppOpenAd", "load(" + adUnitId + "): " + (ad != null ? "handed-out ad" : "no fill"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", null));
            }
        });
    }

    /** Result of AppOpenAd.load; override what you need. */
    public static class AppOpenAdLoadCallback {
        public AppOpenAdLoadCallback() {
        }

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
