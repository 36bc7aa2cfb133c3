/*
 * Loads and holds the app's ads in this singleton's state: one interstitial ad and a batch of
 * native ads. loadInterstitialAd starts a load. InterstitialLoadCallback stores the result through
 * setInterstitialAd, and showInterstitialIfNeeded later shows it depending on a count from
 * AppLaunchTracker. loadNativeAds replaces the native list with a new batch, adding each arriving
 * ad in onNativeAdLoaded and signalling AdCallback when the batch ends or fails.
 * createNativeAdLayout inflates a layout, sizes its card to the screen's ratio and binds it to the
 * next native ad in turn, so it only shows an ad once the batch has arrived.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.meltalio.clockwallpaperapps.BaseApplication
import com.meltalio.clockwallpaperlockscreen.R

import tracking.AppLaunchTracker

object AdManager {
    /**
     * The single held interstitial, written only through setInterstitialAd, which the load
     * callback calls with the loaded ad or with null on failure.
     */
    private var interstitialAd: InterstitialAd ?= null
    /**
     * Current batch of native ads, refilled by loadNativeAds and handed out in rotation by
     * nextNativeAd.
     */
    private val nativeAds = ArrayList<NativeAd>()
    /**
     * Index of the next ad to hand out. It can equal or exceed the list size, for example 2 after
     * both of two ads were served, or after loadNativeAds clears the list, so nextNativeAd resets
     * it to 0 before reading.
     */
    private var currentAdIndex = 0
    /**
     * Built once and reused by every loader that loadNativeAds creates.
     */
    private val adOptions = NativeAdOptions.Builder().e(false).c(3).a()

    // Dimension ratio string matching the screen size
    private fun buildSizeTag(context: Context): String {
        val w = context.resources.displayMetrics.widthPixels
        val h = context.resources.displayMetrics.heightPixels
        // For a 1080x2340 screen this yields "H,1080:2340". The H prefix makes ConstraintLayout
        // derive the card's height from its width at that ratio.
        return "H,$w:$h"
    }

    /**
     * Lets callers check before createNativeAdLayout, which leaves its layout unfilled when the
     * list is empty.
     */
    fun hasNativeAds() = nativeAds.isNotEmpty()

    fun getInterstitialAd() = interstitialAd

    /**
     * Round-robin over the batch: with two ads, calls return index 0, then 1, then wrap back to 0.
     * Returns null only when the list is empty.
     */
    private fun nextNativeAd(): NativeAd? {
        if (currentAdIndex >= nativeAds.size) currentAdIndex = 0
        return if (nativeAds.isNotEmpty()) nativeAds[currentAdIndex++] else null
    }

    fun createNativeAdLayout(context: Context, layoutId: Int): View {
        val containerLayout = LinearLayout(context)
        // Inflated without a parent. The layout must have a ConstraintLayout root containing views
        // with ids cardView and native_ad_view, or the cast or the !! calls throw.
        val adView = LayoutInflater.from(context).inflate(layoutId, null) as ConstraintLayout
        val cardView = adView.findViewById<CardView>(R.id.cardView)!!

        // Clones the inflated constraints, changes only the card's ratio and applies them back, so
        // every other constraint is kept.
        val constraintSet = ConstraintSet()
        constraintSet.clone(adView)
        constraintSet.setDimensionRatio(cardView.id, buildSizeTag(context))
        constraintSet.applyTo(adView)

        val adViewHolder = adView.findViewById<NativeAdView>(R.id.native_ad_view)!!
        populateNativeAdView(adViewHolder)

        containerLayout.orientation = LinearLayout.VERTICAL
        containerLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // addView throws if the child already has a parent, so any parent is detached first. After
        // inflating with a null root there is none.
        if (adView.parent != null) {
            (adView.parent as? ViewGroup)?.removeView(adView)
        }

        containerLayout.addView(adView)
        return containerLayout
    }

    private fun populateNativeAdView(adLayout: NativeAdView) {
        // With no ads loaded, the view's asset views stay unregistered and unfilled.
        val nextAd = nextNativeAd() ?: return
        adLayout.mediaView = adLayout.findViewById<MediaView>(R.id.ad_media)
        adLayout.headlineView = adLayout.findViewById<View>(R.id.ad_headline)
        adLayout.bodyView = adLayout.findViewById<View>(R.id.ad_body)
        adLayout.callToActionView = adLayout.findViewById<View>(R.id.cta_button)
        adLayout.iconView = adLayout.findViewById<View>(R.id.ad_icon)
        adLayout.priceView = adLayout.findViewById<View>(R.id.ad_price)
        adLayout.starRatingView = adLayout.findViewById<View>(R.id.ad_stars)
        adLayout.storeView = adLayout.findViewById<View>(R.id.ad_store)
        adLayout.advertiserView = adLayout.findViewById<View>(R.id.ad_advertiser)

        (adLayout.headlineView as? TextView)?.text = nextAd.e()
        // A missing text asset hides its view with INVISIBLE, so the layout keeps its space. The
        // icon below uses GONE instead, so its space collapses.
        if (nextAd.c() == null) {
            adLayout.bodyView?.visibility = View.INVISIBLE
        } else {
            adLayout.bodyView?.visibility = View.VISIBLE
            (adLayout.bodyView as? TextView)?.text = nextAd.c()
        }
        if (nextAd.d() == null) {
            adLayout.callToActionView?.visibility = View.INVISIBLE
        } else {
            adLayout.callToActionView?.visibility = View.VISIBLE
            (adLayout.callToActionView as? Button)?.text = nextAd.d()
        }
        if (nextAd.f() == null) {
            adLayout.iconView?.visibility = View.GONE
        } else {
            (adLayout.iconView as? ImageView)?.setImageDrawable(nextAd.f()?.a())
            adLayout.iconView?.visibility = View.VISIBLE
        }
        if (nextAd.g() == null) {
            adLayout.priceView?.visibility = View.INVISIBLE
        } else {
            adLayout.priceView?.visibility = View.VISIBLE
            (adLayout.priceView as? TextView)?.text = nextAd.g()
        }
        if (nextAd.j() == null) {
            adLayout.storeView?.visibility = View.INVISIBLE
        } else {
            adLayout.storeView?.visibility = View.VISIBLE
            (adLayout.storeView as? TextView)?.text = nextAd.j()
        }
        if (nextAd.i() == null) {
            adLayout.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adLayout.starRatingView as? RatingBar)?.rating = (nextAd.i() ?: 0).toFloat()
            adLayout.starRatingView?.visibility = View.VISIBLE
        }
        if (nextAd.b() == null) {
            adLayout.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adLayout.advertiserView as? TextView)?.text = nextAd.b()
            adLayout.advertiserView?.visibility = View.VISIBLE
        }
        // Attached last, after every asset view has been registered and filled.
        adLayout.nativeAd = nextAd
    }

    fun loadInterstitialAd() {
        // Only starts a load when no interstitial is held. The result arrives later in
        // InterstitialLoadCallback, using the application context rather than an Activity.
        if (interstitialAd == null) {
            InterstitialAd.load(
                BaseApplication.companion.context,
                BaseApplication.companion.context.getString(R.string.interstitial_ad_id),
                AdRequest.Builder().build(),
                InterstitialLoadCallback()
            )
        } else {
            Log.d("AppDebug", "onAdLoaded: INTERSTITIAL is ALREADY LOADED != null")
        }
    }

    fun loadNativeAds(activity: Activity, callback: AdCallback?) {
        // Old ads are destroyed and dropped so that rotation covers only this batch.
        nativeAds.forEach { it.a() }
        nativeAds.clear()
        // One listener per batch. onNativeAdLoaded reads its adFailedToLoad flag each time an ad
        // arrives.
        val adListener = NativeAdListener(callback)
        // Declared before the builder so the forNativeAd lambda can capture it. The lambda reads
        // it only when an ad arrives, and by then it holds the built loader.
        var adLoader: AdLoader? = null
        adLoader = AdLoader.Builder(activity, activity.resources.getString(R.string.native_ad_id))
            .withNativeAdOptions(adOptions)
            .forNativeAd { nativeAd -> onNativeAdLoaded(activity, adLoader, adListener.adFailedToLoad, callback, nativeAd) }
            .withAdListener(adListener)
            .a()

        // Requests up to two native ads in one call. Each arrives separately through the
        // forNativeAd lambda.
        adLoader.loadAds(AdRequest.Builder().build(), 2)
    }

    private fun onNativeAdLoaded(
        activity: Activity,
        adLoader: AdLoader?,
        adFailedToLoad: Boolean,
        adCallback: AdCallback?,
        nativeAd: NativeAd
    ) {
        // When ads are disabled, the arriving ad is released with a() and not stored, and the
        // callback is not invoked for it.
        if (AppLaunchTracker.isAdsDisabled(activity)) {
            nativeAd.a()
            return
        }
        nativeAds.add(nativeAd)
        Log.d("AppDebug", "The previous native ad  loaded successfully. Ad added to list")
        // While a() on the loader returns true, more ads of this batch are pending, so the
        // callback waits for a later arrival.
        if (adLoader != null && adLoader.a()) {
            Log.d("AppDebug", "The AdLoader is still loading ads..............")
        } else {
            Log.d("AppDebug", "The AdLoader has finished loading ads.")
            // Skipped after a failure because NativeAdListener has already called onAdFinished in
            // that case.
            if (!adFailedToLoad && adCallback != null) {
                adCallback.onAdFinished()
            }
        }
    }

    /**
     * Passing null clears the held ad, so the next loadInterstitialAd call starts a new load.
     */
    fun setInterstitialAd(ad: InterstitialAd?) {
        interstitialAd = ad
    }

    fun showInterstitialIfNeeded(
        activity: Activity,
        interstitialAdEventListener: FullScreenContentCallback
    ): Boolean {
        // With counts 0, 2 or 4, a held ad is shown. With 1 or 3, it is not.
        val backToMainActivityCount = AppLaunchTracker.getBackToMainActivityCount(activity)
        Log.d("AppDebug", "showInterstitialIfNeeded: noOfGetBackToMainActivity = $backToMainActivityCount")
        // Shown only on every second return to the main activity
        return if (interstitialAd != null && backToMainActivityCount % 2 == 0) {
            // The listener is attached before show so that it receives this showing's full-screen
            // events.
            interstitialAd?.setFullScreenContentCallback(interstitialAdEventListener)
            interstitialAd?.show(activity)
            Log.d("AppDebug", "showInterstitialIfNeeded: INTERSTITIAL NEEDS TO BE SHOWN")
            // True means show was called. False means nothing was displayed.
            true
        } else {
            Log.d("AppDebug", "showInterstitialIfNeeded: INTERSTITIAL WILL NOT BE SHOWN")
            false
        }
    }

    /**
     * Signalled when a native batch ends: from onNativeAdLoaded when the last ad arrives with no
     * failure, or from NativeAdListener on a failure.
     */
    interface AdCallback {
        fun onAdFinished()
    }
}
