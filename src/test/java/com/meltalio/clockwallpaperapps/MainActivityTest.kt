/*
 * End-to-end tests of MainActivity's wallpaper grid, filter screen, photo picking, back handling,
 * ads and saved wallpaper, run through Compose semantics and Robolectric shadows. The chosen
 * wallpaper is stored as JSON under "selected_wallpaper_key" in the player prefs file, which the
 * tests read or fill in directly. AdManager holds its ads statically, so releaseSharedAds closes
 * the scenario and clears the ads after every test. The helpers find a grid item by scrolling to
 * it, sort items into wallpaper, ad or add-photo, and read the filtered bitmap from MainViewModel
 * once the view model reaches its filter state.
 */
package com.meltalio.clockwallpaperapps

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads.AdManager
import app.ads.UriWallpaper
import app.ads.WallpaperItem
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.meltalio.clockwallpaperlockscreen.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import viewmodel.BackgroundState
import viewmodel.MainViewModel

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every access fetches the prefs file again; mode 0 is MODE_PRIVATE.
     */
    private val prefs get() = app.getSharedPreferences("com.meltalio.clockwallpaperlockscreen.v2.playerprefs", 0)
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity

    @After fun releaseSharedAds() {
        // A test that never called launch leaves scenario uninitialised, and that test has nothing
        // to close.
        if (::scenario.isInitialized) scenario.close()
        AdManager.setInterstitialAd(null)
        // An activity that is built but never created serves as the context for a load without a
        // callback, which runs after the native ads were released.
        AdManager.loadNativeAds(Robolectric.buildActivity(Activity::class.java).get(), null)
        ShadowLooper.idleMainLooper()
    }

    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) {
        scenario = ActivityScenario.launch(intent)
        scenario.onActivity { activity = it }
        rule.waitForIdle()
    }

    /**
     * The drawer has a pane title, so this matches the grid's scrolling node and never a scrolling
     * node inside the drawer.
     */
    private val gridMatcher = hasScrollToIndexAction() and
        !hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.PaneTitle))

    /** Scrolls item [i] to the top of the grid and returns it (boundsInRoot is clipped, so the unclipped position decides). */
    private fun item(i: Int): SemanticsNodeInteraction {
        rule.onNode(gridMatcher).performScrollToIndex(i)
        val top = rule.onNode(gridMatcher).fetchSemanticsNode().boundsInRoot.top
        // After the scroll, earlier items that are partly clipped have a y above the grid's top,
        // so the first child at or below that top is item i.
        return rule.onAllNodes(hasParent(gridMatcher) and SemanticsMatcher("at top") { it.positionInRoot.y >= top })[0]
    }

    private fun tap(i: Int) = item(i).performClick().also { rule.waitForIdle() }

    /**
     * Sorts a grid item: "W" if its content description is "wallpaper", "+" if it can be clicked
     * any other way (the add-photo tile), and "ad" otherwise.
     */
    private fun kind(i: Int): String {
        val node = item(i).fetchSemanticsNode().config
        return when {
            node.getOrNull(SemanticsProperties.ContentDescription) == listOf("wallpaper") -> "W"
            node.contains(SemanticsActions.OnClick) -> "+"
            else -> "ad"
        }
    }

    private fun filter(): BackgroundState.ShowingFilterBackground {
        val vm = ViewModelProvider(activity, MainViewModel.FACTORY)[MainViewModel::class.java]
        // Waits up to 5 s for the filter state, then for idle, so the bitmap with the effect has
        // been produced.
        rule.waitUntil(5000) { vm.stateFlow.value is BackgroundState.ShowingFilterBackground }
        rule.waitForIdle()
        return vm.stateFlow.value as BackgroundState.ShowingFilterBackground
    }

    /**
     * The top-left pixel serves as a fingerprint that shows whether the filter changed the image.
     */
    private fun corner() = filter().bitmapWithEffect!!.getPixel(0, 0)
    private fun cornerOf(res: Int) = BitmapFactory.decodeResource(app.resources, res).getPixel(0, 0)
    private fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }.also { rule.waitForIdle() }

    @Test
    fun gridShowsWallpapersAdSlotsAddPhotoAndBanner() {
        // Native ads are loaded before the main screen starts, as the splash does.
        val ads = listOf("A", "B").map { NativeAd(it, null, null, null, null, null, null, null) }
        AdLoader.handOut(ads)
        AdManager.loadNativeAds(Robolectric.buildActivity(Activity::class.java).get(), null)
        ShadowLooper.idleMainLooper()
        launch()
        // With two native ads loaded, ad slots sit at 3 and 6 among the wallpapers, and the
        // add-photo tile follows at 7.
        assertEquals(listOf("W", "W", "W", "ad", "W", "W", "ad", "+"), (0..7).map { kind(it) })
        // Walks the window's views level by level until a level has no children left, and expects
        // exactly one banner AdView.
        val banner = generateSequence(listOf(activity.window.decorView)) { views ->
            views.filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
        }.flatten().filterIsInstance<AdView>().single()
        assertTrue(banner.height > 0)
    }

    @Test
    fun tappedWallpaperIsSavedFilteredAndApplied() {
        launch()
        // Index 4 comes after the ad slot at 3 and selects wallpaper_4, which the saved JSON's
        // resourceID has to name.
        tap(4)
        val saved = JSONObject(prefs.getString("selected_wallpaper_key", null)!!)
        assertEquals(R.drawable.wallpaper_4, saved.getInt("resourceID"))
        val original = cornerOf(R.drawable.wallpaper_4)
        assertEquals(original, corner())
        // Moving the first slider to 90 changes the corner pixel, and Reset must bring back the
        // original.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0].performSemanticsAction(SemanticsActions.SetProgress) { it(90f) }
        assertNotEquals(original, corner())
        rule.onNodeWithText("Reset").performClick()
        assertEquals(original, corner())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // Robolectric reports "removed"
        rule.onNodeWithText("Apply").performClick()
        val background = File(app.getExternalFilesDir(null), "background.png")
        // Apply writes background.png to the external files directory and then starts
        // WallpaperSettingsActivity, which this waits for for up to 5 s.
        rule.waitUntil(5000) { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(background.length() > 0)
        assertEquals(WallpaperSettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A later recomposition, here for an error toast, does not open the settings again.
        ViewModelProvider(activity, MainViewModel.FACTORY)[MainViewModel::class.java].handleError(Exception())
        rule.waitForIdle()
        // No second start was queued after the first one was taken.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun addPhotoPicksCopiesAndFiltersAnImageOrShowsTheError() {
        // With the permission granted, tapping the add-photo tile goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        launch()
        val picked = File(app.filesDir, "picked.png")
        // A 9 by 16 image filled with one gray, so every pixel, the corner included, is 0x6A6A6A.
        val gray = BufferedImage(9, 16, BufferedImage.TYPE_INT_RGB).apply { graphics.run { color = java.awt.Color(0x6A6A6A); fillRect(0, 0, 9, 16) } }
        ImageIO.write(gray, "png", picked)
        // An unreadable pick first (error toast), then a readable gray photo.
        for (uri in listOf(Uri.parse("content://nowhere/1"), Uri.fromFile(picked))) {
            // Index 7 is the add-photo tile.
            tap(7)
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            // Returns the chosen URI to the activity as the picker's RESULT_OK.
            scenario.onActivity { shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri)) }
            rule.waitForIdle()
            if (uri.scheme == "content") assertEquals(app.getString(R.string.error_msg), ShadowToast.getTextOfLatestToast())
        }
        val saved = JSONObject(prefs.getString("selected_wallpaper_key", null)!!)
        // The picked image is copied to tmpImage in the cache directory, and the saved URI points
        // at that copy, not at the picked file.
        assertEquals(Uri.fromFile(File(app.cacheDir, "tmpImage")).toString(), saved.getString("imageUri"))
        // A photo that is all gray is saved with isGrayscale true.
        assertTrue(saved.getBoolean("isGrayscale"))
        // The filtered corner keeps the photo's gray, with full alpha.
        assertEquals(0xFF6A6A6A.toInt(), corner())
    }

    @Test
    fun showFilterExtraOpensTheSavedWallpaper() {
        // Fills in a saved wallpaper, which the show-filter extra then opens straight in the
        // filter screen.
        prefs.edit().putString("selected_wallpaper_key", """{"resourceID":${R.drawable.wallpaper_2},"isGrayscale":false}""").commit()
        launch(Intent(app, MainActivity::class.java).putExtra("main_activity_extra_show_filter_key", true))
        assertEquals(cornerOf(R.drawable.wallpaper_2), corner())
    }

    @Test
    fun backClosesDrawerThenLeavesFilterThenExits() {
        // An interstitial is handed out before launch, so the activity holds one whose fate on
        // exit can be checked.
        InterstitialAd.handOut(InterstitialAd())
        launch()
        val drawer = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.PaneTitle))
        rule.onNodeWithContentDescription("Menu").performClick()
        // An open drawer starts at the left edge, and a closed one lies entirely to the left of
        // the screen.
        assertEquals(0f, drawer.fetchSemanticsNode().boundsInRoot.left)
        back()
        assertTrue(drawer.fetchSemanticsNode().boundsInRoot.right <= 0f)
        tap(0)
        filter()
        back()
        rule.onNode(gridMatcher).assertExists()
        // Leaving the filter for the grid keeps the interstitial and the activity.
        assertNotNull(AdManager.getInterstitialAd())
        assertFalse(activity.isFinishing)
        back()
        // Back on the grid finishes the activity and clears the held interstitial.
        assertTrue(activity.isFinishing)
        assertNull(AdManager.getInterstitialAd())
    }

    @Test
    fun networkBackReloadsNativeAds() {
        launch()
        AdLoader.handOut(listOf(NativeAd("A", null, null, null, null, null, null, null)))
        // A connectivity broadcast makes the activity load native ads again, and that load picks
        // up the ad handed out above.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
        assertTrue(AdManager.hasNativeAds())
    }

    @Test
    fun savedWallpaperRoundTripsBothKinds() {
        launch()
        // With nothing saved, loadWallpaper returns wallpaper_5 by default.
        assertEquals(R.drawable.wallpaper_5, (activity.loadWallpaper() as WallpaperItem).resourceID)
        activity.saveWallpaper(WallpaperItem(R.drawable.wallpaper_3, true))
        val item = activity.loadWallpaper() as WallpaperItem
        assertEquals(R.drawable.wallpaper_3 to true, item.resourceID to item.isGrayscale)
        // A URI wallpaper keeps both its URI string and its grayscale flag through a save and a
        // load.
        activity.saveWallpaper(UriWallpaper("file:///x/tmpImage", false))
        val uri = activity.loadWallpaper() as UriWallpaper
        assertEquals("file:///x/tmpImage" to false, uri.uri() to uri.isGrayscale)
    }
}
