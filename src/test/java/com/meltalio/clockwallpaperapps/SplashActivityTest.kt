/*
 * Robolectric Compose tests launch SplashActivity in its two starting cases. With no consent
 * country, the splash shows an indeterminate progress indicator and, once its loading time is
 * over, a Continue button that starts MainActivity and finishes the splash. With the SIM country
 * set to "de" before the rule launches the activity, the consent notice comes first: OK ends the
 * first run in the CookiesConsent prefs and starts loading, while back finishes the activity.
 */
package com.meltalio.clockwallpaperapps

import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tracking.AppLaunchTracker
import viewmodel.ClockAction
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class SplashActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<SplashActivity>()

    @Test
    fun startsOnTheLoadingScreen() {
        rule.waitForIdle()
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        rule.onNodeWithText("Continue").assertDoesNotExist()
    }

    @Test
    fun continueAfterLoadingOpensMain() {
        // Ten seconds of main-looper time reaches the 10 s cap that SplashViewModelTest shows as
        // the latest moment Continue can appear.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        rule.onNodeWithText("Continue").performClick()
        rule.waitForIdle()

        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(rule.activity.isFinishing)
    }
}

/** A first run in a consent country: the splash opens on the consent notice. */
@RunWith(AndroidJUnit4::class)
class SplashConsentTest {
    @get:Rule
    val rule = createAndroidComposeRule<SplashActivity>()

    /**
     * Runs while the test instance is built, before the rule launches the activity for each test,
     * so the first consent check already sees the SIM country.
     */
    init {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimCountryIso("de")
    }

    @Test
    fun okStoresTheChoiceAndStartsLoading() {
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()

        val consent = rule.activity.getSharedPreferences("CookiesConsent", Context.MODE_PRIVATE)
        assertFalse(consent.getBoolean("isFirstRun", true))
        // Stop is the view model's waiting state while ads load, as SplashViewModelTest shows, so
        // it proves loading has begun after OK.
        assertTrue(SplashActivity.viewModelOf(rule.activity).uiState.value is ClockAction.Stop)
    }

    @Test
    fun backLeavesTheApp() {
        rule.onNodeWithText("OK").assertExists()
        rule.runOnUiThread { rule.activity.onBackPressed() }

        assertTrue(rule.activity.isFinishing)
        // releaseAds records the exit as a return
        assertEquals(1, AppLaunchTracker.getBackToMainActivityCount(rule.activity))
    }
}
