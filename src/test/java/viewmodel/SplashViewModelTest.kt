/*
 * Tests SplashViewModel on a created Activity, moving main-looper time with idle. Stop is the
 * state while the splash waits, and Reset is the state once Continue may show, which comes no
 * sooner than 5 s and no later than 10 s. Consent is asked only on a first run when the network or
 * SIM country is a consent one, and onGdprOkClicked ends the first run.
 */
package viewmodel

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import androidx.preference.PreferenceManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class SplashViewModelTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Test
    fun continueComesNoEarlierThanFiveSecondsAndAtTenAtTheLatest() {
        // Ads done at once ("no fill"): Continue waits for the 5 s mark.
        val early = SplashViewModel()
        early.startLoadingAds(activity)
        // At 4.5 s it is still before the 5 s mark, even though the no-fill answer came in this
        // first idle; 5.1 s is past the mark.
        idle(4500)
        assertTrue(early.uiState.value is ClockAction.Stop)
        idle(600)
        assertTrue(early.uiState.value is ClockAction.Reset)

        // Ads done after more than 5 s: Continue at once.
        val late = SplashViewModel()
        late.proceedAfterAdsLoadingDone()
        // Zero time runs what is already posted without moving the clock.
        idle(0)
        assertTrue(late.uiState.value is ClockAction.Reset)

        // Ads never done (disabled, so the batch is dropped): Continue at 10 s.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_ads_disabled", true).commit()
        AdLoader.handOut(listOf(NativeAd("headline", null, null, null, null, null, null, null)))
        val never = SplashViewModel()
        never.startLoadingAds(activity)
        // Still Stop at 9.9 s, and Reset at 10.1 s once the cap is passed.
        idle(9900)
        assertTrue(never.uiState.value is ClockAction.Stop)
        idle(200)
        assertTrue(never.uiState.value is ClockAction.Reset)
    }

    @Test
    fun consentIsAskedOnlyOnAFirstRunInAConsentCountry() {
        val viewModel = SplashViewModel()
        val telephony = shadowOf(activity.getSystemService(TelephonyManager::class.java))
        assertFalse(viewModel.shouldShowConsent(activity))

        telephony.setNetworkCountryIso("fr")
        assertTrue(viewModel.shouldShowConsent(activity))
        // Clearing the network country shows that the SIM country is checked too.
        telephony.setNetworkCountryIso("")
        telephony.setSimCountryIso("de")
        assertTrue(viewModel.shouldShowConsent(activity))

        viewModel.onGdprOkClicked(activity)
        assertFalse(viewModel.shouldShowConsent(activity))
        assertFalse(activity.getSharedPreferences("CookiesConsent", Context.MODE_PRIVATE).getBoolean("isFirstRun", true))
    }
}
