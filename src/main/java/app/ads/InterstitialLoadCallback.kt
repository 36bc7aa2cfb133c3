/*
 * Receives the outcome of the load started in AdManager.loadInterstitialAd and hands it back to
 * AdManager. A loaded ad is stored, while a failure clears the stored ad to null so that a later
 * loadInterstitialAd call loads again.
 */
package app.ads

import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitial: InterstitialAd) {
        super.onAdLoaded(interstitial)
        Log.d("AppDebug", "onAdLoaded: INTERSTITIAL LOADED")
        AdManager.setInterstitialAd(interstitial)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.d("AppDebug", "onAdLoaded: INTERSTITIAL FAILED TO LOAD")
        AdManager.setInterstitialAd(null)
    }
}
