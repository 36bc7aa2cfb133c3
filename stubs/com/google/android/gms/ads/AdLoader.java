/*
 * STAND-IN, not the real thing: a plain replacement for a class of the Google Mobile Ads SDK
 * (play-services-ads), which no package registry reachable from this build serves. It carries only
 * the members this app calls, in the form the app calls them (the obfuscated one-letter names
 * included), written from those call sites. It shows no ads: loads answer "no fill" unless a test
 * hands an ad in first.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native ads. Results are posted on the main Looper, so they arrive after loadAds returns, as
 * with the real SDK.
 */
public class AdLoader {
    private static List<NativeAd> handedOut;

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /**
     * Test hook: the next loadAds() delivers these ads, each in turn, to the forNativeAd listener
     * instead of a no fill (all of them, whatever number was requested). One-shot: that load
     * consumes them. null or an empty list withdraws ads handed out earlier.
     */
    public static synchronized void handOut(List<NativeAd> ads) {
        handedOut = (ads == null || ads.isEmpty()) ? null : new ArrayList<>(ads);
    }

    private static synchronized List<NativeAd> takeHandedOut() {
        List<NativeAd> ads = handedOut;
        handedOut = null;
        return ads;
    }

    /** Whether a load is still under way: true from loadAds until its last result is delivered. */
    public boolean a() {
        return loading;
    }

    /**
     * Ignores the request and makes no network call, unlike the SDK: results come only from
     * handOut, and otherwise the load ends in a no-fill failure.
     */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        List<NativeAd> ads = takeHandedOut();
        Log.d("AdLoader", "loadAds(" + adUnitId + ", " + maxNumberOfAds + "): "
                + (ads != null ? ads.size() + " handed-out ad(s)" : "no fill"));
        loading = true;
        Handler main = new Handler(Looper.getMainLooper());
        if (ads == null) {
            main.post(() -> {
                loading = false;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", null));
                }
            });
            return;
        }
        for (int n = 0; n < ads.size(); n++) {
            NativeAd ad = ads.get(n);
            boolean last = n == ads.size() - 1;
            main.post(() -> {
                if (last) {
                    loading = false;
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(ad);
                }
            });
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * The context is ignored here.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Options are dropped here, so they shape nothing, unlike in the SDK.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /** Build. */
        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}
