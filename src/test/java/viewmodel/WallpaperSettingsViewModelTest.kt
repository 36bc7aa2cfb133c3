/*
 * Tests WallpaperSettingsViewModel against its prefs. Picking a skin stores its 1-based number and
 * its type group and sets which switches are enabled. Toggling an effect flips only its own pref
 * and selection, and the rate prompt shows at most once and never after the app was rated. A new
 * view model is built wherever a rule depends on prefs an earlier one wrote.
 */
package viewmodel

import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meltalio.clockwallpaperapps.BaseApplication
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class WallpaperSettingsViewModelTest {
    private val app: BaseApplication = ApplicationProvider.getApplicationContext()
    private val vm = WallpaperSettingsViewModel(app)
    private val prefs = vm.prefs

    @Test fun selectClockSkinStoresSkinAndTypeGroupAndSwitchRules() {
        // Read once; the loop expects its flags and list to update in place after each selection.
        val types = vm.uiState.value as WallpaperState.ShowingWallpaperClockTypes
        for (p in 0..14) {
            vm.selectClockSkin(p)
            // Positions 0–8 (skins 1–9) are type 1, positions 9–11 are type 2 and positions 12–14
            // are type 3; only type 2 enables the 24-hour switch, and only type 3 disables the
            // background switch.
            val type = if (p < 9) 1 else if (p < 12) 2 else 3
            assertEquals("type of skin ${p + 1}", type, prefs.getInt("clock_type", 0))
            assertEquals(p + 1, prefs.getInt("clock_skin", 0))
            assertEquals(type == 2, types.is24hSwitchEnabled.value)
            assertEquals(type != 3, types.isBackgroundSwitchEnabled.value)
            assertEquals(listOf(p), types.clockSkinList.indices.filter { types.clockSkinList[it].isSelected })
        }
    }

    @Test fun toggleEffectFlipsOnlyItsOwnEffect() {
        vm.onSetWallpaperClick(app)
        val list = (vm.uiState.value as WallpaperState.ShowingWallpaperClockEffects).clockEffectsList
        val keys = listOf("bubbles_trail_effect", "fireworks_effect", "lighting_effect", "ripple_effect", "star_trail_effect")
        for (p in 0..4) {
            vm.toggleEffect(p)
            assertEquals(keys.map { if (it == keys[p]) 1 else 0 }, keys.map { prefs.getInt(it, 0) })
            assertEquals(listOf(p), list.indices.filter { list[it].isSelected })
            vm.toggleEffect(p)
            assertEquals(0, prefs.getInt(keys[p], -1))
            assertFalse(list[p].isSelected)
        }
    }

    @Test fun ratePromptShownAtMostOnceAndNeverOnceRated() {
        vm.maybeShowRatePrompt(app)
        assertEquals(WallpaperState.WallpaperSetSuccess(false, true), vm.uiState.value)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_rate_showed_key", false))
        val again = WallpaperSettingsViewModel(app)
        again.maybeShowRatePrompt(app)
        assertTrue(again.uiState.value is WallpaperState.ShowingWallpaperClockTypes)

        // Clearing the shown flag leaves only the rated flag to keep the next view model from
        // prompting.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_rate_showed_key", false).commit()
        again.openStoreRating()
        val rated = WallpaperSettingsViewModel(app)
        rated.maybeShowRatePrompt(app)
        assertTrue(rated.uiState.value is WallpaperState.ShowingWallpaperClockTypes)
    }
}
