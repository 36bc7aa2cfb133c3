/*
 * Tests BaseApplication's app-open ad flow. loadAd fetches whatever AppOpenAd.handOut last set.
 * showAppOpenAd shows a fresh held ad and calls the listener only after the ad closes, or calls it
 * at once when it has no usable ad, and a load follows so a later show finds an ad. The tests
 * count listener calls and each ad's show calls, and they use reflection to age the held ad past
 * its four-hour limit.
 */
package com.meltalio.clockwallpaperapps

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class AppOpenAdTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val activity = Robolectric.setupActivity(Activity::class.java)
    private var completed = 0
    private val listener = BaseApplication.OnShowAdCompleteListener { completed++ }

    /**
     * Counts show calls and then passes each one to the real show, so the ad still goes through
     * its normal close path.
     */
    class CountingAd : AppOpenAd() {
        var shows = 0
        override fun show(activity: Activity) { shows++; super.show(activity) }
    }

    /**
     * Returns the ad it hands out, so the test can check that ad's show count later.
     */
    private fun handOut() = CountingAd().also { AppOpenAd.handOut(it) }

    private fun show() = app.showAppOpenAd(activity, listener)

    /**
     * Sets the held ad's load time [ms] into the past. loadTime comes from new Date() (wall time,
     * which Robolectric does not fake), so reflection is the only way to age it.
     */
    private fun age(ms: Long) {
        // The field names must match BaseApplication's private fields, or getDeclaredField throws
        // NoSuchFieldException.
        val manager = BaseApplication::class.java.getDeclaredField("appOpenAdManager")
            .apply { isAccessible = true }.get(app)
        manager.javaClass.getDeclaredField("loadTime").apply { isAccessible = true }
            .setLong(manager, System.currentTimeMillis() - ms)
    }

    @After
    fun reset() = AppOpenAd.handOut(null)

    @Test
    fun loadedAdIsShownAndCallerGoesOnWhenItClosesThenNextLoads() {
        val ad = handOut()
        app.loadAd(activity)
        ShadowLooper.idleMainLooper()
        val next = handOut()
        // The listener has not run yet, because the ad closes through work posted to the main
        // looper.
        show()
        assertEquals(0, completed)
        ShadowLooper.idleMainLooper()
        assertEquals(1 to 1, ad.shows to completed)
        // The second show uses the ad that was loaded after the first show, not the first ad
        // again.
        show()
        assertEquals(1, next.shows)
    }

    @Test
    fun withoutAdCallerGoesOnAtOnceAndOnlyOneLoadRuns() {
        val ad = handOut()
        // With no ad held, the listener runs at once and a load starts that takes ad.
        show()
        assertEquals(1, completed)
        val second = handOut()
        // This loadAd starts no second load while the first is still pending, so second is never
        // shown.
        app.loadAd(activity)
        ShadowLooper.idleMainLooper()
        show()
        assertEquals(1 to 0, ad.shows to second.shows)
    }

    @Test
    fun adLoadedFourHoursAgoIsSkippedAndReplaced() {
        val stale = handOut()
        app.loadAd(activity)
        ShadowLooper.idleMainLooper()
        // Four hours and one minute old: the show skips the ad, calls the listener at once and
        // loads fresh.
        age(4 * 3_600_000L + 60_000)
        val fresh = handOut()
        show()
        assertEquals(1 to 0, completed to stale.shows)
        ShadowLooper.idleMainLooper()
        // Four hours less one minute is still inside the limit, so this show uses the fresh ad.
        age(4 * 3_600_000L - 60_000)
        show()
        assertEquals(1, fresh.shows)
    }
}
