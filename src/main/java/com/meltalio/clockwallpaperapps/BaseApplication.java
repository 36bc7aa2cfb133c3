/*
 * Keeps a static reference to the running application and owns a single app-open ad manager.
 * Callers start a load with loadAd and later call showAppOpenAd. The manager keeps a loaded ad for
 * under four hours and refuses a second load or show while one is in progress. It calls the
 * completion listener when the ad is dismissed, fails to show, or was not ready.
 * Companion.releaseAds records a launch and drops the shared interstitial ad.
 */
package com.meltalio.clockwallpaperapps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.meltalio.clockwallpaperlockscreen.R;

import java.util.Date;

import app.ads.AdManager;
import tracking.AppLaunchTracker;

public final class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static final Companion companion = new Companion();
    /**
     * Assigned in onCreate, so getInstance and companion.getContext return null before the
     * application is created.
     */
    private static BaseApplication instance;
    private AppOpenAdManager appOpenAdManager;

    public static final BaseApplication getInstance() {
        return instance;
    }

    /**
     * isLoadingAd blocks overlapping load requests, isShowingAd blocks a second show, appOpenAd
     * holds the cached ad and loadTime its load moment in epoch milliseconds.
     */
    private final class AppOpenAdManager {
        private boolean isLoadingAd;
        private boolean isShowingAd;
        private AppOpenAd appOpenAd;
        private long loadTime;

        public final boolean isAdShowing() {
            return isShowingAd;
        }

        public final void loadAd(Context context) {
            // A stale ad, one loaded four or more hours ago, does not count as available, so it is
            // replaced by a new load.
            if (isLoadingAd || isAdAvailable())
                return;

            // Set before the asynchronous load so a call arriving before either callback returns
            // early.
            isLoadingAd = true;

            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(context,
                    context.getString(R.string.open_app_ad_id),
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing the flag on failure lets the next loadAd call retry; any
                            // earlier cached ad stays as it was.
                            isLoadingAd = false;
                            Log.d("AppDebug", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // This timestamp is what isAdAvailable measures the four-hour limit
                            // against.
                            loadTime = new Date().getTime();
                            Log.d("AppDebug", "onAdLoaded.");
                        }
                    });
        }

        private final boolean isAdAvailable() {
            return appOpenAd != null && isLoadTimeWithin(4L);
        }

        private final boolean isLoadTimeWithin(long maxDuration) {
            // maxDuration is in hours: 4 gives 4 * 3600 * 1000 = 14,400,000 ms, so an ad loaded
            // 14,399,999 ms ago passes and one loaded 14,400,000 ms ago does not.
            return new Date().getTime() - loadTime < maxDuration * 3600L * 1000L;
        }

        public final void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            // While an ad is on screen this call returns without calling the listener.
            if (isShowingAd) {
                Log.d("AppDebug", "The app open ad is already showing.");
            } else if (!isAdAvailable()) {
                Log.d("AppDebug", "The app open ad is not ready yet.");
                // With no usable ad the listener runs at once so the caller can go on, and a load
                // starts for the next request.
                onShowAdCompleteListener.onAdComplete();
                loadAd(activity);
            } else {
                Log.d("AppDebug", "Will show ad.");
                // Both dismissal and a failed show drop the used ad, clear the showing flag,
                // notify the listener and preload a new ad.
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        appOpenAd = null;
                        setShowingAd(false);
                        Log.d("AppDebug", "on APPOpenAd DismissedFullScreenContent.");
                        onShowAdCompleteListener.onAdComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        isShowingAd = false;
                        Log.d("AppDebug", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        onShowAdCompleteListener.onAdComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("AppDebug", "onAdShowedFullScreenContent.");
                    }
                });
                // Marked as showing before show() so a second call during display takes the first
                // branch.
                isShowingAd = true;
                appOpenAd.show(activity);
            }
        }

        public final void setShowingAd(boolean showingAd) {
            this.isShowingAd = showingAd;
        }
    }

    public interface OnShowAdCompleteListener {
        void onAdComplete();
    }

    public void onActivityStarted(Activity activity) {
        appOpenAdManager.isAdShowing();
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Set first so code reached from the lines below can already use getInstance.
        instance = this;
        // loadAd and showAppOpenAd use this manager, so they need onCreate to have run.
        this.appOpenAdManager = new AppOpenAdManager();
        registerActivityLifecycleCallbacks(this);
        Log.d("AppDebug", "onCreate: Application is created");
    }

    public final void loadAd(Activity activity) {
        appOpenAdManager.loadAd(activity);
    }

    public final void showAppOpenAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns an instance of BaseApplication
         *
         * @return BaseApplication instance
         */
        public final BaseApplication getContext() {
            return BaseApplication.getInstance();
        }

        /**
         * Records a launch, then removes the callback from the current interstitial before
         * clearing the shared reference, so that ad no longer reports to its old callback.
         */
        public final void releaseAds() {
            AppLaunchTracker.INSTANCE.track(getContext());
            AdManager adManager = AdManager.INSTANCE;
            InterstitialAd interstitialAd = adManager.getInterstitialAd();
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(null);
            }
            adManager.setInterstitialAd(null);
        }
    }
}
