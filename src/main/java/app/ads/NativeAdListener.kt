/*
 * Reports native ad load failures to the callback passed to AdManager.loadNativeAds. It also
 * records the failure in a flag that only ever turns true, which AdManager reads so it does not
 * signal the same callback twice.
 */
package app.ads

import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(
    private val callback: AdManager.AdCallback?,
) : AdListener() {
    var adFailedToLoad = false
        private set

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AppDebug", "Native ad failed to load. Reason is: " + adError.d()+"|||cause:"+adError.a()+"|||code:"+adError.b())
        callback?.onAdFinished()
        adFailedToLoad = true
    }
}
