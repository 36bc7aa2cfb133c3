/*
 * Runs four rounds of opening the filter screen for a wallpaper and returning to the grid through
 * showInterstitialAd, refilling AdManager's ad whenever the last one was used up. Each round
 * checks that the state ends Hidden, and the expected list says the ad shows on the second and
 * fourth returns only.
 */
package viewmodel

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads.AdManager
import app.ads.WallpaperItem
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.meltalio.clockwallpaperapps.BaseApplication
import com.meltalio.clockwallpaperlockscreen.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class MainViewModelTest {
    /**
     * AdManager keeps the interstitial across tests, so it is cleared after this one.
     */
    @After fun dropAd() = AdManager.setInterstitialAd(null)

    @Test
    fun interstitialShowsOnEverySecondReturnToTheGrid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = MainViewModel(ApplicationProvider.getApplicationContext<BaseApplication>())
        val shown = (1..4).map {
            if (AdManager.getInterstitialAd() == null) AdManager.setInterstitialAd(InterstitialAd())
            viewModel.showFilterBackgroundScreen(WallpaperItem(R.drawable.wallpaper_1))
            // The filter state arrives asynchronously, so the loop polls for up to 5 s, sleeping
            // and idling the main looper between checks.
            val deadline = System.currentTimeMillis() + 5000
            while (viewModel.stateFlow.value !is BackgroundState.ShowingFilterBackground && System.currentTimeMillis() < deadline) {
                Thread.sleep(5)
                ShadowLooper.idleMainLooper()
            }
            viewModel.showInterstitialAd(activity)
            // A shown ad keeps the filter until it is dismissed; otherwise the grid comes back at once.
            val waitsForAd = viewModel.stateFlow.value is BackgroundState.ShowingFilterBackground
            ShadowLooper.idleMainLooper()
            assertEquals(BackgroundState.Hidden.INSTANCE, viewModel.stateFlow.value)
            // A shown ad is used up, so AdManager no longer holds it; an ad that was not shown
            // stays for the next round.
            assertEquals(waitsForAd, AdManager.getInterstitialAd() == null)
            waitsForAd
        }
        assertEquals(listOf(false, true, false, true), shown)
    }
}
