/*
 * STAND-IN, not the real thing: a plain replacement for a class of the Google Mobile Ads SDK
 * (play-services-ads), which no package registry reachable from this build serves. It carries only
 * the members this app calls, in the form the app calls them (the obfuscated one-letter names
 * included), written from those call sites. It shows no ads: loads answer "no fill" unless a test
 * hands an ad in first.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad shown when the app opens. Every callback is posted on the main Looper, so it
 * arrives after the call that caused it returns, as with the real SDK.
 */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private static AppOpenAd handedOut;

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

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

    /** The callback in place when each event is delivered gets it; null detaches. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Draws nothing; reports onAdShowedFullScreenContent then onAdDismissedFullScreenContent. An ad
     * shows once: a second show() reports onAdFailedToShowFullScreenContent (code 1, this
     * stand-in's own number).
     */
    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            main.post(() -> {
                FullScreenContentCallback cb = fullScreenContentCallback;
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", null));
                }
            });
            return;
        }
        shown = true;
        main.post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
            }
        });
        main.post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (cb != null) {
                cb.onAdDismissedFullScreenContent();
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
