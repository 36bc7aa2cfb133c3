/*
 * Hosts the clock wallpaper settings screen on top of UnityActivity, wrapping
 * WallpaperSettingsMainComposable in a Compose drawer and top bar. Back is routed by the view
 * model's uiState: it closes the drawer, returns from effects to clock types, or leaves for
 * MainActivity, sometimes after an interstitial ad. Every exit goes through navigateToMainDelayed,
 * which restarts MainActivity with an extra based on that state and finishes this activity. The
 * view model's shared preferences hold the edited clock values, which are copied to "_live" keys
 * after a successful wallpaper result. While resumed, the activity forwards every preference
 * change to Unity as a message, and it sends one more on each resume.
 */
package com.meltalio.clockwallpaperapps

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.meltalio.clockwallpaperlockscreen.R
import com.unity3d.player.UnityPlayer
import app.ads.AdManager
import app.ads.UnityActivity
import app.composables.NavigationDrawerContent
import app.composables.WallpaperSettingsMainComposable
import kotlinx.coroutines.launch
import theme.AppTheme
import tracking.AppLaunchTracker
import viewmodel.WallpaperSettingsViewModel
import viewmodel.WallpaperState

@OptIn(ExperimentalMaterial3Api::class)
class WallpaperSettingsActivity : UnityActivity(), SharedPreferences.OnSharedPreferenceChangeListener
{
    // Set in onCreate from the view model's prefs, and read later by onActivityResult, onPause and
    // onResume.
    private lateinit var sharedPref: SharedPreferences
    // The view model is built through FACTORY and outlives configuration changes, so uiState and
    // prefs persist across recreation.
    private val viewModel: WallpaperSettingsViewModel by viewModels<WallpaperSettingsViewModel> { WallpaperSettingsViewModel.FACTORY }

    fun showInterstitialAd() {
        // Runs on the UI thread whichever thread calls this; if the caller is already on it, the
        // block runs at once.
        runOnUiThread {
            showAdThenNavigate(this)
        }
    }

    fun navigateToMainDelayed() {
        // Navigation is posted to the main looper with a 100 ms delay, so it runs on the main
        // thread even when started from an ad callback.
        Handler(Looper.getMainLooper()).postDelayed({
            navigateToMain(this)
        }, 100)
    }

    private fun showAdThenNavigate(activity: WallpaperSettingsActivity) {
        AppLaunchTracker.track(activity)
        
        val adCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // The ad is cleared after it is dismissed or fails, because an interstitial shows
                // only once; leaving it set would hand a used ad to the next
                // showInterstitialIfNeeded call.
                AdManager.setInterstitialAd(null)
                activity.navigateToMainDelayed()
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                AdManager.setInterstitialAd(null)
                activity.navigateToMainDelayed()
            }
        }
        // Navigates straight away when no ad could be shown
        if (!AdManager.showInterstitialIfNeeded(activity, adCallback)) {
            activity.navigateToMainDelayed()
        }
    }

    private fun navigateToMain(activity: WallpaperSettingsActivity) {
        val mainActivityIntent =
            Intent(activity, MainActivity::class.java).apply {
                // The extra is true for every state except WallpaperSetSuccess. For example,
                // leaving from clock types sends true, and leaving after a successful set sends
                // false.
                putExtra("main_activity_extra_show_filter_key", activity.viewModel.uiState.value !is WallpaperState.WallpaperSetSuccess)
                // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
                // finish() then drops this one as well.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        activity.startActivity(mainActivityIntent)
        activity.finish()
    }

    /**
     * Once the wallpaper has been set, copies the current clock settings to their live counterparts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK copies anything. A cancelled result or any other code
        // leaves the preferences untouched.
        if ((requestCode == 1) && (resultCode == RESULT_OK))
        {
            Toast.makeText(this, getString(R.string.toast_wallpaper_set), Toast.LENGTH_SHORT).show()
            viewModel.saveBackgroundImage()
            sharedPref.apply {
                // Each live key takes the edited value or that key's default when it was never
                // written. For example, a missing "bubbles_trail_effect" gives 0 and a missing
                // "transparent_frame" gives 1. Each apply() updates memory at once and writes to
                // disk in the background.
                edit().putInt("clock_type_live", getInt("clock_type", 1)).apply()
                edit().putInt("clock_skin_live", getInt("clock_skin", 1)).apply()
                edit().putInt("bubbles_trail_effect_live", getInt("bubbles_trail_effect", 0)).apply()
                edit().putInt("fireworks_effect_live", getInt("fireworks_effect", 0)).apply()
                edit().putInt("star_trail_effect_live", getInt("star_trail_effect", 0)).apply()
                edit().putInt("ripple_effect_live", getInt("ripple_effect", 0)).apply()
                edit().putInt("lighting_effect_live", getInt("lighting_effect", 0)).apply()
                edit().putFloat("clock_pos_x_live", getFloat("clock_pos_x", 0f)).apply()
                edit().putFloat("clock_pos_y_live", getFloat("clock_pos_y", 0f)).apply()
                edit().putInt("date_live", getInt("date", 0)).apply()
                edit().putInt("format_24_live", getInt("format_24", 0)).apply()
                edit().putInt("transparent_frame_live", getInt("transparent_frame", 1)).apply()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Only missing keys are seeded, so choices saved earlier survive. On a first run,
        // clock_type and clock_skin both start at 1.
        sharedPref = viewModel.prefs.apply {
            if (!contains("clock_type") ) { edit().putInt("clock_type", 1).apply() }
            if (!contains("clock_skin") ) { edit().putInt("clock_skin", 1).apply() }
        }

        setContent {
            val scope = rememberCoroutineScope()
            val drawerState = rememberDrawerState(DrawerValue.Closed)

            // Back closes the open drawer, otherwise acts on the current wallpaper state
            BackHandler(true) {
                if (drawerState.isOpen) {
                    scope.launch { drawerState.close() }
                } else {
                    val state = viewModel.uiState.value
                    // Clock types leave without an ad, effects go back to clock types, and only
                    // WallpaperSetSuccess goes through the interstitial. Any other state ignores
                    // Back.
                    if (state is WallpaperState.ShowingWallpaperClockTypes) {
                        navigateToMainDelayed()
                    } else if (state is WallpaperState.ShowingWallpaperClockEffects) {
                        viewModel.showClockTypes()
                    } else if (state is WallpaperState.WallpaperSetSuccess) {
                        showInterstitialAd()
                    }
                }
            }

            AppTheme {
                ModalNavigationDrawer(
                    drawerContent = {
                        ModalDrawerSheet(drawerTonalElevation = 1.dp) {
                            // The lambda handed to the drawer content closes the drawer.
                            NavigationDrawerContent {
                                scope.launch { drawerState.close() }
                            }
                        }
                    },
                    drawerState = drawerState,
                    gesturesEnabled = false
                ) {
                    Scaffold(
                        topBar = {
                            TopAppBar(
                                title = { Text(resources.getString(R.string.app_name)) },
                                navigationIcon = {
                                    IconButton(onClick = {
                                        Log.d("WallpaperSettings", "onCreate: On nav button click")
                                        scope.launch {
                                            // Toggles the drawer. open() and close() suspend while
                                            // they animate, which is why they run in the
                                            // composition's coroutine scope.
                                            if (drawerState.isClosed) drawerState.open() else drawerState.close()
                                        }
                                    }) {
                                        // The icon follows the drawer state: Menu when closed,
                                        // Close when open.
                                        Icon(if (drawerState.isClosed) Icons.Filled.Menu else Icons.Filled.Close, "Menu")
                                    }
                                }
                            )
                        }
                    ) { innerPadding ->
                        Log.d("WallpaperSettings", "onCreate: inner padding $innerPadding")
                        WallpaperSettingsMainComposable(viewModel, Modifier.padding(innerPadding))
                    }
                }
            }
        }
        // Loading starts during onCreate so an ad may be ready when Back is pressed in
        // WallpaperSetSuccess. If none has loaded by then, navigation goes ahead without an ad.
        AdManager.loadInterstitialAd()
    }

    override fun onPause()
    {
        super.onPause()
        // The listener is registered only between onResume and onPause, so preference writes made
        // while paused send no messages.
        sharedPref.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume()
    {
        super.onResume()
        sharedPref.registerOnSharedPreferenceChangeListener(this)
        // Unity is told to reload on every resume, which also covers changes made while the
        // listener was off, such as the live-key copy in onActivityResult that runs just before
        // onResume.
        if (unityPlayer != null)
        {
            UnityPlayer.UnitySendMessage ("Clock Manager", "WallpaperPreferencesChangedFromNative", String())
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?)
    {
        // The key is ignored, so every changed key sends its own message. The twelve-key live copy
        // would send twelve messages if the listener were registered.
        if (unityPlayer != null)
        {
            UnityPlayer.UnitySendMessage ("Clock Manager", "WallpaperPreferencesChangedFromNative", String())
        }
    }
}
