/*
 * STAND-IN, not the real thing: a plain replacement for a class of the Google Mobile Ads SDK
 * (play-services-ads), which no package registry reachable from this build serves. It carries only
 * the members this app calls, in the form the app calls them (the obfuscated one-letter names
 * included), written from those call sites. It shows no ads: loads answer "no fill" unless a test
 * hands an ad in first.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Result of InterstitialAd.load; override what you need. */
public class InterstitialAdLoadCallback {
    /**
     * The real callback extends AdLoadCallback<InterstitialAd>; this one stands alone.
     */
    public InterstitialAdLoadCallback() {
    }

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
