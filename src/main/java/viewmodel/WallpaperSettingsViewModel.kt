/*
 * Backs the wallpaper settings screen by reading and writing clock skin, clock effects and display
 * toggles in a shared preferences store, exposed as Compose state inside a WallpaperState flow.
 * The screen moves from the clock-type list to the effect list and then to the system live
 * wallpaper picker. Clock movement in the Unity player is paused while effects are shown. The
 * option lists and toggle states are created once and shared by every state built from them, so
 * edits from selectClockSkin, toggleEffect and the setters reach the screen without emitting a new
 * state. Rate prompt, saved background and error messages also report through uiStateFlow.
 */
package viewmodel

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Environment
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.PreferenceManager
import app.composables.openLink
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltalio.clockwallpaperapps.BaseApplication
import com.meltalio.clockwallpaperapps.ClockWallpaperService
import com.meltalio.clockwallpaperapps.WallpaperSettingsActivity
import com.meltalio.clockwallpaperlockscreen.R
import com.unity3d.player.UnityPlayer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WallpaperSettingsViewModel(private val application: BaseApplication) : ViewModel() {
    /**
     * Holds one item per skin, 15 in all, filled by loadClockOptions. The list instance is only
     * cleared and refilled, never replaced, so states holding it stay current.
     */
    private val clockOptions = mutableStateListOf<ClockSettingsListItem>()
    /**
     * Five effect items in fixed order: bubbles trail, fireworks, lighting, ripple, star trail;
     * index i matches toggleEffect position i.
     */
    private val effectOptions = mutableStateListOf<ClockSettingsListItem>()
    /**
     * Preference ints use 1 for on and 0 for off; the defaults are date hidden, transparent frame
     * on and 12-hour format.
     */
    private val isDateShown = mutableStateOf(prefs.getInt("date", 0) == 1)
    private val isTransparentFrame = mutableStateOf(prefs.getInt("transparent_frame", 1) == 1)
    private val is24Hour = mutableStateOf(prefs.getInt("format_24", 0) == 1)

    /**
     * Derived from clock_skin, not clock_type. Skins 10 to 12 mark the second type and skins 1 to
     * 12 mark the range, matching the clock_type values selectClockSkin writes: 1 for skins 1–9, 2
     * for 10–12 and 3 for 13–15.
     */
    private val isClockType2 = mutableStateOf(prefs.getInt("clock_skin", 1) in 10 until 13)
    private val isClockSkinInRange = mutableStateOf(prefs.getInt("clock_skin", 1) in 1 until 13)

    /**
     * The initial state already holds clockOptions, which init fills later; because the same list
     * instance is shared, the items still appear in this state.
     */
    private val uiStateFlow = MutableStateFlow<WallpaperState>(
        WallpaperState.ShowingWallpaperClockTypes(
            clockOptions,
            isDateShown,
            isTransparentFrame,
            is24Hour,
            isClockType2,
            isClockSkinInRange
        )
    )
    val uiState: StateFlow<WallpaperState> = uiStateFlow.asStateFlow()

    /**
     * Fetched again on every access with MODE_MULTI_PROCESS. It needs only application, a
     * constructor property, so the field initializers above can read it.
     */
    val prefs: SharedPreferences
        get() = application.getSharedPreferences(
            "com.meltalio.clockwallpaperlockscreen.v2.playerprefs", Context.MODE_MULTI_PROCESS
        )

    /**
     * context must be a WallpaperSettingsActivity or the cast throws. Both rate outcomes show the
     * interstitial ad and emit the same WallpaperSetSuccess(false, false).
     */
    fun onRateConfirmed(context: Context) {
        prefs.edit().putBoolean("app_rated", true).apply()
        (context as WallpaperSettingsActivity).showInterstitialAd()
        uiStateFlow.value = WallpaperState.WallpaperSetSuccess(false, false)
    }

    fun onRateDismissed(context: Context) {
        (context as WallpaperSettingsActivity).showInterstitialAd()
        uiStateFlow.value = WallpaperState.WallpaperSetSuccess(false, false)
    }

    /**
     * Marks the app as rated as soon as the store link is opened, whether or not a rating is left.
     */
    fun openStoreRating() {
        openLink(
            "https://play.google.com/store/apps/details?id=" + application.packageName,
            application
        )
        prefs.edit().putBoolean("app_rated", true).apply()
        uiStateFlow.value = WallpaperState.WallpaperSetSuccess(false, false)
    }

    private fun isAppRated() : Boolean {
        return prefs.getBoolean("app_rated", false)
    }

    fun maybeShowRatePrompt(context: Context) {
        // Shown at most once per install because is_rate_showed_key, kept in the default
        // preferences, is set before the prompt state is emitted. The prompt is also skipped
        // entirely once app_rated is true.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_rate_showed_key", false) && !isAppRated()) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_rate_showed_key", true)
                .apply()
            uiStateFlow.value = WallpaperState.WallpaperSetSuccess(false, true)
        }
    }

    /**
     * Shows the error_msg text through the current state's title and records the throwable in
     * Crashlytics; the state type stays the same.
     */
    fun onError(throwable: Throwable) {
        val message = application.getString(R.string.error_msg)
        setMessage(message)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    private fun setMessage(message: String?) {
        // The current state is changed in place and returned as is, so the flow keeps the same
        // instance and the new text reaches observers only through title; clearMessage works the
        // same way with null.
        uiStateFlow.update {
            it.title.value = message
            it
        }
    }

    fun clearMessage() {
        uiStateFlow.update {
            it.title.value = null
            it
        }
    }

    private fun openLiveWallpaperPicker(context: Context) {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(context, ClockWallpaperService::class.java)
        )
        // Request code 1 returns the result to the activity. A device with no live wallpaper
        // picker throws ActivityNotFoundException, which goes to onError.
        try {
            (context as WallpaperSettingsActivity).startActivityForResult(
                intent,
                1
            )
        } catch (throwable: ActivityNotFoundException) {
            onError(throwable)
        }
    }

    /**
     * Two-step flow: from the clock-type list, the first click stops clock movement and shows the
     * effect list; from any other state, it opens the live wallpaper picker.
     */
    fun onSetWallpaperClick(context: Context) {
        if (uiStateFlow.value is WallpaperState.ShowingWallpaperClockTypes) {
            UnityPlayer.UnitySendMessage("Clock Manager", "SetMoveClockEnabled", "false")
            uiStateFlow.value = WallpaperState.ShowingWallpaperClockEffects(effectOptions)
        } else {
            openLiveWallpaperPicker(context)
        }
    }

    /**
     * Copies background.png to background_live.png in the app's external files folder, overwriting
     * any existing copy, and reports WallpaperSetSuccess(true, false). A missing source file or
     * unmounted storage ends in onError.
     */
    fun saveBackgroundImage() {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            var folderPath: String? = null
            val externalFilesDir = application.getExternalFilesDir(null)
            if (externalFilesDir != null) {
                folderPath = externalFilesDir.absolutePath
            }
            val background = File("$folderPath" + "/background.png")
            try {
                background.copyTo(
                    File("$folderPath" + "/background_live.png"), true
                )
                uiStateFlow.value = WallpaperState.WallpaperSetSuccess(true, false)
            } catch (t: Exception) {
                onError(t)
            }
        } else {
            onError(Exception("Media not mounted!"))
        }
    }

    private fun loadClockOptions() {
        clockOptions.clear()
        val currSkin = prefs.getInt("clock_skin", 1)
        // Item i is named clock_i and is selected when i equals the stored skin, so list position
        // p stands for skin p + 1. With the default skin 1, only the first item is selected.
        for (i in 1 until 16) {
            clockOptions.add(ClockSettingsListItem("clock_" + i, "clock_" + i + "_selected", i == currSkin))
        }
    }

    /**
     * Builds a new state from the same shared lists and toggles, so earlier selections stay
     * visible. It also re-enables the clock movement that onSetWallpaperClick turned off.
     */
    fun showClockTypes() {
        uiStateFlow.value = WallpaperState.ShowingWallpaperClockTypes(
            clockOptions,
            isDateShown,
            isTransparentFrame,
            is24Hour,
            isClockType2,
            isClockSkinInRange
        )

        // Reactivate clock movement in Unity Player
        viewModelScope.launch(Dispatchers.Main) {
            UnityPlayer.UnitySendMessage("Clock Manager", "SetMoveClockEnabled", "true")
        }
    }

    private fun loadEffectOptions() {
        effectOptions.clear()
        for (i in 1 until 6) {
            val effectIcon =  "effect_" + i
            val effectSelected = "effect_" + i + "_selected"
            // Each effect reads its own key with default 0, so all five start unselected.
            var isSelected = i == 1 && prefs.getInt("bubbles_trail_effect", 0) == 1
            if (i == 2) {
                isSelected = prefs.getInt("fireworks_effect", 0) == 1
            }
            if (i == 3) {
                isSelected = prefs.getInt("lighting_effect", 0) == 1
            }
            if (i == 4) {
                isSelected = prefs.getInt("ripple_effect", 0) == 1
            }
            if (i == 5) {
                isSelected = prefs.getInt("star_trail_effect", 0) == 1
            }
            effectOptions.add(ClockSettingsListItem(effectIcon, effectSelected, isSelected))
        }
    }

    /**
     * Flips the preference based on the list's current isSelected, then rebuilds the list from
     * preferences. Example: position 2 with lighting on writes lighting_effect 0, and item 2
     * becomes unselected. Positions outside 0 to 4 write nothing but still reload the list.
     */
    fun toggleEffect(position: Int) {
        when (position) {
            0 -> {
                if (effectOptions[0].isSelected) prefs.edit().putInt("bubbles_trail_effect", 0).apply()
                else prefs.edit().putInt("bubbles_trail_effect", 1).apply()
            }
            1 -> {
                if (effectOptions[1].isSelected) prefs.edit().putInt("fireworks_effect", 0).apply()
                else prefs.edit().putInt("fireworks_effect", 1).apply()
            }
            2 -> {
                if (effectOptions[2].isSelected) prefs.edit().putInt("lighting_effect", 0).apply()
                else prefs.edit().putInt("lighting_effect", 1).apply()
            }
            3 -> {
                if (effectOptions[3].isSelected) prefs.edit().putInt("ripple_effect", 0).apply()
                else prefs.edit().putInt("ripple_effect", 1).apply()
            }
            4 -> {
                if (effectOptions[4].isSelected) prefs.edit().putInt("star_trail_effect", 0).apply()
                else prefs.edit().putInt("star_trail_effect", 1).apply()
            }
        }

        loadEffectOptions()
    }

    /**
     * Position p stores skin p + 1 with its clock_type, and positions outside 0 to 14 write
     * nothing. Example: position 9 stores type 2 and skin 10, so isClockType2 and
     * isClockSkinInRange both become true; position 12 stores type 3 and skin 13, making both
     * false.
     */
    fun selectClockSkin(position: Int) {
        when (position) {
            0 -> {
                prefs.edit().putInt("clock_type", 1).apply()
                prefs.edit().putInt("clock_skin", 1).apply()
            }
            1 -> {
                prefs.edit().putInt("clock_type", 1).apply()
                prefs.edit().putInt("clock_skin", 2).apply()
            }
            2 -> {
                prefs.edit().putInt("clock_type", 1).apply()
                prefs.edit().putInt("clock_skin", 3).apply()
            }
            3 -> {
                prefs.edit().putInt("clock_type", 1).apply()
                prefs.edit().putInt("clock_skin", 4).apply()
            }
            4 -> {
                prefs.edit().putInt("clock_type", 1).apply()
                prefs.edit().putInt("clock_skin", 5).apply()
            }
            5 -> {
                prefs.edit().putInt("clock_type", 1).apply()
                prefs.edit().putInt("clock_skin", 6).apply()
            }
            6 -> {
                prefs.edit().putInt("clock_type", 1).apply()
                prefs.edit().putInt("clock_skin", 7).apply()
            }
            7 -> {
                prefs.edit().putInt("clock_type", 1).apply()
                prefs.edit().putInt("clock_skin", 8).apply()
            }
            8 -> {
                prefs.edit().putInt("clock_type", 1).apply()
                prefs.edit().putInt("clock_skin", 9).apply()
            }
            9 -> {
                prefs.edit().putInt("clock_type", 2).apply()
                prefs.edit().putInt("clock_skin", 10).apply()
            }
            10 -> {
                prefs.edit().putInt("clock_type", 2).apply()
                prefs.edit().putInt("clock_skin", 11).apply()
            }
            11 -> {
                prefs.edit().putInt("clock_type", 2).apply()
                prefs.edit().putInt("clock_skin", 12).apply()
            }
            12 -> {
                prefs.edit().putInt("clock_type", 3).apply()
                prefs.edit().putInt("clock_skin", 13).apply()
            }
            13 -> {
                prefs.edit().putInt("clock_type", 3).apply()
                prefs.edit().putInt("clock_skin", 14).apply()
            }
            14 -> {
                prefs.edit().putInt("clock_type", 3).apply()
                prefs.edit().putInt("clock_skin", 15).apply()
            }
        }

        // Read back from preferences so the flags follow whatever skin is stored, including when
        // the position matched no branch.
        val currSkin = prefs.getInt("clock_skin", 1)
        isClockType2.value = currSkin in 10 until 13

        isClockSkinInRange.value = currSkin in 1 until 13

        loadClockOptions()
    }

    fun setFormat24(checked: Boolean) {
        // The Compose state updates before the write, so the screen changes at once while apply()
        // saves in the background; the other two setters follow the same order.
        is24Hour.value = checked
        prefs.edit().putInt("format_24", if (checked) 1 else 0)?.apply()
    }

    fun setTransparentFrame(checked: Boolean) {
        isTransparentFrame.value = checked
        prefs.edit().putInt("transparent_frame", if (checked) 1 else 0)?.apply()
    }

    fun setDateVisible(checked: Boolean) {
        isDateShown.value = checked
        prefs.edit().putInt("date", if (checked) 1 else 0)?.apply()
    }

    companion object {
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                // Needs the Application from the creation extras. checkNotNull throws if it is
                // absent, and the cast throws if it is not a BaseApplication.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                extras.createSavedStateHandle()
                return WallpaperSettingsViewModel(application as BaseApplication) as T
            }
        }
    }

    /**
     * Runs after all property initializers and fills the two lists that the initial state and the
     * effect screen already reference.
     */
    init {
        loadClockOptions()
        loadEffectOptions()
    }
}
