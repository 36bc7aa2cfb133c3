/*
 * Drives the splash screen through a ClockAction state flow. It decides whether the consent step
 * is needed, starts the Mobile Ads SDK, and waits for native ads with a 10-second cap. It also
 * holds the continue step until at least 5 seconds have passed since initialization.
 * startLoadingAds sets Stop and starts the timeout job; when initialization completes,
 * onAdsInitialized stamps adStartTime and loads ads, and its callback runs
 * proceedAfterAdsLoadingDone and cancels the timeout. Both paths end in Reset, after which
 * onContinueClicked sets Dismiss and shows the app-open ad before moving to MainActivity.
 */
package viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.utils.PrefUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.meltalio.clockwallpaperapps.BaseApplication
import com.meltalio.clockwallpaperapps.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {
    /**
     * Starts in Start and reset() returns here; the loading flow moves through Stop to Reset, and
     * the continue click sets Dismiss.
     */
    private val mutableState = MutableStateFlow<ClockAction>(ClockAction.Start.INSTANCE)
    val uiState = mutableState.asStateFlow()

    /**
     * Set when ads initialization finishes, and proceedAfterAdsLoadingDone measures elapsed time
     * from it, so it must be set before that call runs.
     */
    private var adStartTime: Long = 0

    /**
     * True only while isFirstRun is unset or true (default true) and PrefUtils.isCountryGpdr also
     * returns true; onGdprOkClicked clears the flag, so after that this returns false.
     */
    fun shouldShowConsent(context: Context) : Boolean {
        val appPrefs = context.getSharedPreferences("CookiesConsent", Context.MODE_PRIVATE)
        return appPrefs.getBoolean("isFirstRun", true) && PrefUtils.isCountryGpdr(context)
    }

    fun onContinueClicked(activity: Activity?) {
        mutableState.value =  ClockAction.Dismiss.INSTANCE
        Log.d("AppDebug", "onContinueButtonClick: CLICKED should Show Ad")
        val myApplication = activity?.application as? BaseApplication
        myApplication?.let {
            if (activity != null) {
                // MainActivity is started and the splash activity finished only from the
                // ad-complete callback. With a null activity or an application that is not a
                // BaseApplication, only the Dismiss state is set and no navigation happens.
                it.showAppOpenAd(activity, object : BaseApplication.OnShowAdCompleteListener {
                    override fun onAdComplete() {
                        Log.d("AppDebug", "On Open App Ad closed should go to next Activity")
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                    }
                })
            }
        }
    }

    fun onGdprOkClicked(activity: Activity) {
        Log.d("AppDebug", "onGdprDialogOKClick: start loading ads")
        val appPrefs = activity.getSharedPreferences("CookiesConsent", Context.MODE_PRIVATE)
        // Stored before loading begins, so shouldShowConsent returns false on later launches.
        appPrefs.edit().putBoolean("isFirstRun", false).apply()
        startLoadingAds(activity)
    }

    /**
     * Called from the MobileAds initialization callback. The job passed in is the 10-second
     * timeout, and it is cancelled once native ads finish so it cannot set Reset afterwards. The
     * app-open ad load starts in parallel and does not affect the timing.
     */
    private fun onAdsInitialized(viewModel: SplashViewModel, activity: Activity, job: Job, initializationStatus: InitializationStatus) {
        viewModel.adStartTime = System.currentTimeMillis()
        Log.d("AppDebug", "startLoading Ads")
        AdManager.loadNativeAds(activity, object : AdManager.AdCallback {
            override fun onAdFinished() {
                Log.d(
                    "AppDebug",
                    "onNativeAdLoaded: NativeAds are done!"
                )
                viewModel.proceedAfterAdsLoadingDone()
                job.cancel()
            }
        })

        val myApplication = activity.application as? BaseApplication
        myApplication?.loadAd(activity)
    }

    fun proceedAfterAdsLoadingDone() {
        // Example: loading took 3200 ms, so adjustedPause is 1800 ms and Reset lands 5000 ms after
        // adStartTime; at 6000 ms, Reset is set at once.
        var adLoadingTime = System.currentTimeMillis() - adStartTime
        Log.d("AppDebug", "proceedAfterAdsLoadingDone: Time Loading Ads is ${adLoadingTime / 1000.0}")
        if (adLoadingTime >= 5000L) { // 5 seconds
            Log.d("AppDebug", "proceedAfterAdsLoadingDone: Time loading ads is greater then LOTTIE_ANIMATION_LENGTH")
            mutableState.value = ClockAction.Reset.INSTANCE
        } else {
            Log.d("AppDebug", "proceedAfterAdsLoadingDone: Time loading ads is smaller then LOTTIE_ANIMATION_LENGTH => wait until animation is finished and show continue button")
            var adjustedPause = 5000L - adLoadingTime
            // Launched in viewModelScope, so the delayed Reset is dropped if the ViewModel is
            // cleared first.
            viewModelScope.launch {
                delay(adjustedPause)
                mutableState.value = ClockAction.Reset.INSTANCE
            }
        }
    }

    fun reset() {
        mutableState.value = ClockAction.Start.INSTANCE
    }

    // Begin waiting for the ads to load before allowing the user to proceed
    fun startLoadingAds(activity: Activity) {
        mutableState.value = ClockAction.Stop.INSTANCE
        // If native ads have not finished within 10000 ms, Reset is set anyway, and
        // onAdsInitialized cancels this job when they finish earlier. If the timeout wins, the
        // later ads callback still calls proceedAfterAdsLoadingDone, which sets Reset again.
        val job = viewModelScope.launch {
            delay(10000L)
            Log.e(
                "AppDebug",
                "startAnimationAndLoadAds: Ads are NOT loaded until 10.0 seconds, show continue button without ads..."
            )
            mutableState.value = ClockAction.Reset.INSTANCE
        }

        // Init Google Ads
        MobileAds.initialize(BaseApplication.getInstance()) {
            // Runs once initialization completes, so the 5-second minimum counts from here, while
            // the 10-second timeout already started counting when startLoadingAds was called.
            onAdsInitialized(this, activity, job, it)
        }
    }
}
