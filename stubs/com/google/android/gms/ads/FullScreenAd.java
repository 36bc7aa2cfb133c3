/*
 * STAND-IN, not the real thing: part of a plain replacement for the Google Mobile Ads SDK
 * (play-services-ads), which no package registry reachable from this build serves. This base holds
 * what the stand-in's interstitial and app open ads share: the content callback and show().
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. Every callback is posted on the main Looper, so it arrives after the call that
 * caused it returns, as with the real SDK.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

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
        // Dismissal is posted right behind showing, with no user action; a real ad stays on screen
        // until the user closes it.
        main.post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (cb != null) {
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
