/*
 * Tests AdManager's process-wide ad state: native ads loaded as a batch through AdLoader, the
 * layouts built from them for grid slots, the callback that ends the wait for a batch, and the
 * single interstitial it holds. load tells AdLoader what to deliver, starts the load and idles the
 * main looper, so that delivery has finished before any assert. Because AdManager keeps its state
 * between tests, reset drops the interstitial and runs another load without a callback.
 * nativeAdViews walks a view tree depth-first to collect the NativeAdView instances the layouts
 * contain.
 */
package app.ads

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.meltalio.clockwallpaperapps.MainActivity
import com.meltalio.clockwallpaperlockscreen.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import viewmodel.MainViewModel

/**
 * The 400 by 800 dp screen qualifier is what the card's dimension ratio assertion expects to see.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
class AdManagerTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * A plain activity, built once for each test instance and used as the context for loads and
     * layouts.
     */
    private val host = Robolectric.setupActivity(Activity::class.java)
    /**
     * Counts onAdFinished calls, so a test can tell whether a batch ended its wait once or more
     * than once.
     */
    private var finished = 0
    private val callback = object : AdManager.AdCallback {
        override fun onAdFinished() { finished++ }
    }

    /**
     * Fills every optional field, including a rating of 4.5 and the advertiser "Maker", which the
     * asset checks read back.
     */
    private fun full(headline: String) =
        NativeAd(headline, "Body", "Install", NativeAd.Image(ColorDrawable()), "$1", 4.5, "Play", "Maker")

    /**
     * Only the headline is set, so every optional asset in its layout must end up hidden.
     */
    private fun bare(headline: String) = NativeAd(headline, null, null, null, null, null, null, null)

    private fun load(vararg ads: NativeAd) {
        AdLoader.handOut(ads.toList())
        AdManager.loadNativeAds(host, callback)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Stops at a NativeAdView without searching inside it, and otherwise descends through every
     * child of a ViewGroup.
     */
    private fun nativeAdViews(v: View): List<NativeAdView> = when (v) {
        is NativeAdView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { nativeAdViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The optional assets that are shown or hidden depending on the ad's fields; the icon is
     * checked separately because it is hidden in a different way.
     */
    private fun NativeAdView.assets() = listOf(bodyView, callToActionView, priceView, starRatingView, storeView, advertiserView)

    @After
    fun reset() {
        AdManager.setInterstitialAd(null)
        // Loads again without a callback and idles, so that any delivery is finished before the
        // next test starts.
        AdManager.loadNativeAds(host, null)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun loadedNativeAdFillsAdSlotOfMainGrid() {
        val ad = full("Clock Pro")
        load(ad)
        lateinit var main: Activity
        // MainActivity starts after the batch has loaded, so its grid can fill the ad slot from
        // AdManager.
        ActivityScenario.launch(MainActivity::class.java).onActivity { main = it }
        // The grid is the scrollable node that contains wallpapers; scrolling to index 3, the
        // first ad slot, brings it into view.
        rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasContentDescription("wallpaper"))).performScrollToIndex(3)
        // single() fails unless exactly one ad slot is laid out.
        val slot = nativeAdViews(main.window.decorView).single()
        assertEquals("Clock Pro", (slot.headlineView as TextView).text.toString())
        assertSame(ad, slot.nativeAd)
        assertTrue(slot.isShown)
    }

    @Test
    fun adsHandedOutInTurnOnScreenRatioCardWithMissingFieldsHidden() {
        // Two ads feed three layouts, so one ad has to be used again.
        load(full("A"), bare("B"))
        val slots = List(3) {
            nativeAdViews(AdManager.createNativeAdLayout(host, R.layout.native_ad_item)).single()
        }
        val order = slots.map { (it.headlineView as TextView).text.toString() }
        assertEquals(setOf("A", "B"), order.toSet())
        // The ads are handed out in turn and wrap around: A, B, A or B, A, B both make the first
        // and third slots equal.
        assertEquals(order[0], order[2])
        // The card around the ad keeps the screen's aspect ratio, height-based, matching the
        // 400x800 dp qualifier.
        val card = slots[0].parent as View
        assertEquals("H,400:800", (card.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)

        val a = slots.first { it.nativeAd.e() == "A" }
        assertTrue(a.assets().all { it.visibility == View.VISIBLE } && a.iconView.visibility == View.VISIBLE)
        assertEquals(4.5f, (a.starRatingView as RatingBar).rating)
        assertEquals("Maker", (a.advertiserView as TextView).text.toString())
        val b = slots.first { it.nativeAd.e() == "B" }
        // The missing assets of the bare ad stay INVISIBLE and so keep their space, while its icon
        // is GONE.
        assertTrue(b.assets().all { it.visibility == View.INVISIBLE })
        assertEquals(View.GONE, b.iconView.visibility)
    }

    @Test
    fun batchEndsTheWaitOnceWhetherLoadedOrFailed() {
        // A batch of two ads calls onAdFinished once, not once per ad.
        load(full("A"), full("B"))
        assertEquals(1, finished)
        // An empty batch also ends the wait, and it leaves AdManager with no native ads.
        load()
        assertEquals(2, finished)
        assertFalse(AdManager.hasNativeAds())
    }

    @Test
    fun nativeAdsAreDestroyedWhenAdsDisabled() {
        // commit writes the ads-disabled flag synchronously, so the load that follows already sees
        // it.
        PreferenceManager.getDefaultSharedPreferences(host).edit().putBoolean("is_ads_disabled", true).commit()
        val ads = arrayOf(full("A"), full("B"))
        load(*ads)
        // Every delivered ad is destroyed and none is kept.
        assertTrue(ads.all { it.isDestroyed })
        assertFalse(AdManager.hasNativeAds())
    }

    @Test
    fun interstitialKeptAndShownOnEverySecondReturnThenCleared() {
        val ad = InterstitialAd()
        // Launching MainActivity loads an interstitial, which is the ad handed out here.
        InterstitialAd.handOut(ad)
        lateinit var main: MainActivity
        ActivityScenario.launch(MainActivity::class.java).onActivity { main = it }
        InterstitialAd.handOut(InterstitialAd())
        // A second load while an ad is still held does not replace that ad, as the assertSame
        // below shows.
        AdManager.loadInterstitialAd()
        ShadowLooper.idleMainLooper()
        // From now on a load gets nothing, so only the held ad can be shown.
        InterstitialAd.handOut(null)
        assertSame(ad, AdManager.getInterstitialAd())
        // MainViewModel.FACTORY with the same owner returns the activity's own view model.
        val viewModel = ViewModelProvider(main, MainViewModel.FACTORY)[MainViewModel::class.java]
        // Returns 1 and 2 show nothing and then the ad, which closes; 3 and 4 keep the used ad
        // and then fail to show it.
        repeat(2) {
            viewModel.showInterstitialAd(main)
            ShadowLooper.idleMainLooper()
            assertSame(ad, AdManager.getInterstitialAd())
            viewModel.showInterstitialAd(main)
            ShadowLooper.idleMainLooper()
            assertNull(AdManager.getInterstitialAd())
            // The cleared ad is stored again, so the second round starts from the same state as
            // the first.
            AdManager.setInterstitialAd(ad)
        }
    }
}
