/*
 * Robolectric tests drive WallpaperSettingsActivity through its Compose UI and check the player
 * prefs it writes, the "Clock Manager" messages recorded in UnityPlayer.sentMessages, the
 * activities it starts and its view model's WallpaperState. Each test seeds prefs or an ad, starts
 * the activity with launch or succeed, and clicks through skins, switches, effects and the rate
 * dialog with the small helpers. Most tests end on the MainActivity the screen returns to, and
 * reset clears what AdManager and UnityPlayer keep between tests.
 */
package com.meltalio.clockwallpaperapps

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads.AdManager
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.meltalio.clockwallpaperlockscreen.R
import com.unity3d.player.UnityPlayer
import java.io.File
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import viewmodel.WallpaperSettingsViewModel
import viewmodel.WallpaperState

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w1600dp-h640dp") // all 15 skins fit in the row
class WallpaperSettingsActivityTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The file the activity reads and writes its clock settings in; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private val prefs = app.getSharedPreferences("com.meltalio.clockwallpaperlockscreen.v2.playerprefs", 0)
    private lateinit var activity: WallpaperSettingsActivity
    /**
     * Effect keys in the order the effects list shows them, matching the index-by-index toggling
     * in WallpaperSettingsViewModelTest.
     */
    private val effects = listOf("bubbles_trail_effect", "fireworks_effect", "lighting_effect", "ripple_effect", "star_trail_effect")

    @Before fun reset() {
        UnityPlayer.sentMessages.clear()
        AdManager.setInterstitialAd(null)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Parsed and cached now, so the success animation never waits on a background load.
        LottieCompositionFactory.fromAssetSync(app, "success_animation.json")
    }

    /**
     * setup takes the activity through create, start and resume; the Unity messages sent during
     * start-up are cleared so that sent counts only what the test itself triggers.
     */
    private fun launch() {
        activity = Robolectric.buildActivity(WallpaperSettingsActivity::class.java).setup().get()
        rule.waitForIdle()
        UnityPlayer.sentMessages.clear()
    }
    private fun state() = ViewModelProvider(activity)[WallpaperSettingsViewModel::class.java].uiState.value
    private fun items() = rule.onAllNodesWithContentDescription("clock settings")
    private fun switches() = rule.onAllNodes(isToggleable())
    /**
     * Counts exact matches of object, method and argument, so the default empty argument matches
     * only sends made with an empty argument.
     */
    private fun sent(method: String, arg: String = "") =
        UnityPlayer.sentMessages.count { it == UnityPlayer.SentMessage("Clock Manager", method, arg) }
    private fun click(node: SemanticsNodeInteraction) { node.performClick(); rule.waitForIdle() }
    private fun click(text: String) = click(rule.onNodeWithText(text))
    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); rule.waitForIdle() }
    /**
     * Idles 100 ms for posted navigation, then requires MainActivity as the next started activity
     * and this screen to be finishing; callers check the returned intent's extras.
     */
    private fun startedMain(): Intent {
        ShadowLooper.idleMainLooper(100, MILLISECONDS)
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(activity.isFinishing)
        return main
    }
    /**
     * Reaches the success path: background.png must exist before request code 1, the
     * live-wallpaper picker, answers RESULT_OK, because success copies it to background_live.png.
     */
    private fun succeed() {
        launch()
        File(activity.getExternalFilesDir(null), "background.png").writeText("bg")
        shadowOf(activity).callOnActivityResult(1, RESULT_OK, null)
        rule.waitForIdle()
    }
    /**
     * Clickable nodes inside the rate dialog in composition order; the tests take index 0 as thumb
     * up and index 1 as thumb down.
     */
    private fun rateButtons() = rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))

    @Test fun skinsAndSwitchesStoreTheirPrefsAndTellUnity() {
        // Seeds type 2 with skin 11; skin numbers are 1-based, so the selected list index expected
        // below is 10.
        prefs.edit().putInt("clock_type", 2).putInt("clock_skin", 11).commit()
        launch()
        items().assertCountEquals(15)
        val skins = { (state() as WallpaperState.ShowingWallpaperClockTypes).clockSkinList }
        assertEquals(listOf(10), skins().indices.filter { skins()[it].isSelected })
        switches()[1].assertIsEnabled(); switches()[2].assertIsEnabled()
        (0..2).forEach { click(switches()[it]) }
        assertEquals(listOf(1, 0, 1), listOf("date", "transparent_frame", "format_24").map { prefs.getInt(it, -1) })
        // Item 0 is skin 1, which is type 1 in WallpaperSettingsViewModelTest, so the background
        // switch stays enabled and the 24-hour one is disabled.
        click(items()[0])
        assertEquals(1, prefs.getInt("clock_type", 0)); assertEquals(1, prefs.getInt("clock_skin", 0))
        assertEquals(listOf(0), skins().indices.filter { skins()[it].isSelected })
        switches()[1].assertIsEnabled(); switches()[2].assertIsNotEnabled()
        assertEquals(5, sent("WallpaperPreferencesChangedFromNative"))
    }

    @Test fun nextShowsEffectsAndBackReturnsThroughTypesToMain() {
        launch()
        click("NEXT")
        // NEXT turns clock moving off in Unity while the effects are shown; going back to the
        // types turns it on again below.
        assertEquals(1, sent("SetMoveClockEnabled", "false"))
        items().assertCountEquals(5); switches().assertCountEquals(0)
        (0..4).forEach { click(items()[it]) }
        assertEquals(List(5) { 1 }, effects.map { prefs.getInt(it, 0) })
        back()
        assertEquals(1, sent("SetMoveClockEnabled", "true"))
        items().assertCountEquals(15); rule.onNodeWithText("NEXT").assertExists()
        back()
        // Back from the types page finishes the activity and asks MainActivity to show its filter;
        // after a successful set, the same extra is false.
        assertTrue(startedMain().getBooleanExtra("main_activity_extra_show_filter_key", false))
    }

    @Test fun setAsWallpaperOpensThePickerOrShowsAnError() {
        launch(); click("NEXT"); click("SET AS WALLPAPER")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.action)
        assertEquals(ComponentName(activity, ClockWallpaperService::class.java),
            picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        assertEquals(1, picker.requestCode)
        // From now on Robolectric throws on an intent that no installed activity resolves, so the
        // second press must end in the error toast instead of a picker.
        shadowOf(app).checkActivities(true)
        click("SET AS WALLPAPER")
        assertEquals(app.getString(R.string.error_msg), ShadowToast.getTextOfLatestToast())
    }

    @Test fun wallpaperSetCopiesLiveSettingsThenAnimationEndsInRatePrompt() {
        val ints = effects + listOf("clock_type", "clock_skin", "date", "format_24", "transparent_frame")
        prefs.edit().apply { ints.forEachIndexed { i, k -> putInt(k, i + 2) } }
            .putFloat("clock_pos_x", 0.25f).putFloat("clock_pos_y", 0.5f).commit()
        launch()
        File(activity.getExternalFilesDir(null), "background.png").writeText("bg")
        // Neither request code 2 with RESULT_OK nor code 1 with RESULT_CANCELED counts as a set
        // wallpaper, so no _live keys appear and the types page stays.
        shadowOf(activity).callOnActivityResult(2, RESULT_OK, null)
        shadowOf(activity).callOnActivityResult(1, RESULT_CANCELED, null)
        rule.waitForIdle()
        assertFalse(prefs.contains("clock_skin_live"))
        assertTrue(state() is WallpaperState.ShowingWallpaperClockTypes)

        click("NEXT"); click("SET AS WALLPAPER")
        // With the Compose clock stopped, time moves only through advanceTimeBy: at 1 s the
        // success animation is still playing, and at 2.5 s it has ended and the rate prompt is up.
        rule.mainClock.autoAdvance = false
        // Answers the intent the activity has just started for a result, so the request code is
        // the one the activity chose.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, RESULT_OK, null)
        rule.mainClock.advanceTimeBy(1000)
        assertEquals(app.getString(R.string.toast_wallpaper_set), ShadowToast.getTextOfLatestToast())
        assertEquals("bg", File(activity.getExternalFilesDir(null), "background_live.png").readText())
        ints.forEach { assertEquals(it, prefs.getInt(it, -1), prefs.getInt(it + "_live", -1)) }
        assertEquals(0.25f, prefs.getFloat("clock_pos_x_live", 0f)); assertEquals(0.5f, prefs.getFloat("clock_pos_y_live", 0f))
        assertEquals(WallpaperState.WallpaperSetSuccess(true, false), state()) // 2 s animation still playing
        rule.mainClock.advanceTimeBy(1500)
        assertEquals(WallpaperState.WallpaperSetSuccess(false, true), state())
        rule.onNodeWithText(app.getString(R.string.rate_title)).assertIsDisplayed()
    }

    @Test fun thumbUpOpensStoreAndBackGoesToMainWithoutFilter() {
        succeed()
        click(rateButtons()[0])
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, store.dataString)
        assertTrue(prefs.getBoolean("app_rated", false))
        rule.onNodeWithText(app.getString(R.string.rate_title)).assertDoesNotExist()
        back()
        assertFalse(startedMain().getBooleanExtra("main_activity_extra_show_filter_key", true))
    }

    @Test fun thumbDownRatesAndShowsTheDueInterstitialThenMain() {
        // Default prefs, not the player prefs: one earlier return is recorded, so this return is
        // the second one and an interstitial is due, as in MainViewModelTest.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("back_to_main_activity_count", 1).commit()
        InterstitialAd.handOut(InterstitialAd())
        succeed()
        assertNotNull(AdManager.getInterstitialAd())
        click(rateButtons()[1])
        assertTrue(prefs.getBoolean("app_rated", false))
        startedMain()
        assertNull(AdManager.getInterstitialAd()) // shown, then dropped
    }

    @Test fun notNowSkipsTheInterstitialWhenNotDueThenMain() {
        InterstitialAd.handOut(InterstitialAd())
        succeed()
        click("Not now")
        startedMain()
        assertNotNull(AdManager.getInterstitialAd()) // first return: not shown
        assertFalse(prefs.getBoolean("app_rated", false))
    }
}
