/*
 * Drives the navigation drawer of MainActivity and WallpaperSettingsActivity through Compose
 * semantics: opening it from the Menu button, expanding text sections, sharing the store link,
 * opening external links and closing it on back. The "v2.1" text shows only inside the open
 * drawer, so the tests use it to tell whether the drawer is open. Expanded section text is drawn
 * in TextViews, so shows searches the window's view tree rather than the semantics tree. launch
 * records whichever activity it started, and the helpers work on that one.
 */
package app.composables

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meltalio.clockwallpaperapps.MainActivity
import com.meltalio.clockwallpaperapps.WallpaperSettingsActivity
import com.meltalio.clockwallpaperlockscreen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A phone tall enough to list every drawer section. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class NavigationDrawerTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var activity: Activity

    /**
     * Generic, so the same helper launches either activity and stores it in the shared field.
     */
    private fun <A : Activity> launch(c: Class<A>) = ActivityScenario.launch(c).onActivity { activity = it }

    private fun click(id: Int) {
        rule.onNodeWithText(activity.getString(id)).performClick()
        // Waits for recomposition and for side effects such as a started activity before the test
        // goes on.
        rule.waitForIdle()
    }

    private fun openDrawer() {
        // Checking that the drawer is closed first proves that it was the Menu click that opened
        // it.
        rule.onNodeWithText("v2.1").assertIsNotDisplayed()
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("v2.1").assertIsDisplayed()
    }

    /** Whether a shown TextView (an HtmlText row) holds [part]. */
    private fun shows(part: String): Boolean {
        // isShown is true only when the view and all its ancestors are visible, so text in a
        // collapsed section does not count.
        fun find(v: View): Boolean = (v is TextView && v.isShown && v.text.contains(part)) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    @Test
    fun menuOpensDrawerExpandsSectionAndSharesStoreLink() {
        launch(MainActivity::class.java)
        openDrawer()
        click(R.string.title_set_wallpaper)
        assertTrue(shows("Choose a wallpaper on the main screen."))
        // Share starts a chooser whose wrapped intent carries, as its text, the store page URL
        // built from the package name.
        click(R.string.share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName,
            send.getStringExtra(Intent.EXTRA_TEXT))
        // The drawer closes after sharing.
        rule.onNodeWithText("v2.1").assertIsNotDisplayed()
    }

    @Test
    fun settingsDrawerClosesOnBackInsteadOfLeaving() {
        launch(WallpaperSettingsActivity::class.java)
        openDrawer()
        (activity as WallpaperSettingsActivity).onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        rule.onNodeWithText("v2.1").assertIsNotDisplayed()
        // Nothing was started and the activity is not finishing, so the drawer consumed the back
        // press.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun sectionsToggleTextOrOpenTheirLinksAfterClosingDrawer() {
        launch(MainActivity::class.java)
        openDrawer()
        // Each text section expands on the first click and collapses on the second.
        for ((section, part) in listOf(
            R.string.title_set_wallpaper to "Choose a wallpaper",
            R.string.permissions to "Used to set the clock live wallpaper",
            R.string.legal_notice to "are used under their licences"
        )) {
            click(section)
            assertTrue(shows(part))
            click(section)
            assertFalse(shows(part))
        }
        // Link sections close the drawer first and then start ACTION_VIEW for their URL.
        for ((section, url) in listOf(
            R.string.privacy_policy to "https://apps.example/homepage/privacy-policy/",
            R.string.moreapps to "https://play.google.com/store/apps/developer?id=Sample+Studio"
        )) {
            click(section)
            rule.onNodeWithText("v2.1").assertIsNotDisplayed()
            val view = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to url, view.action to view.dataString)
            // Each loop pass expects the drawer to be open when it begins, so the drawer is opened
            // again.
            rule.onNodeWithContentDescription("Menu").performClick()
        }
    }

    @Test
    fun openLinkWithoutBrowserRecordsInsteadOfCrashing() {
        launch(MainActivity::class.java)
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // can handle the intent.
        shadowOf(activity.application).checkActivities(true)
        openLink("https://apps.example/", activity)
        assertNull(shadowOf(activity).nextStartedActivity)
        // openLink catches that exception and logs it under the FirebaseCrashlytics tag, where it
        // is the latest entry.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").last().throwable is ActivityNotFoundException)
    }
}
