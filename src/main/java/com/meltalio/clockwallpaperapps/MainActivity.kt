/*
 * Hosts a Compose screen with a navigation drawer and top bar around MainComposable, and keeps the
 * selected wallpaper in shared preferences as Gson JSON. A picked image is copied into a cache
 * file and checked for grayscale. It is then saved as a UriWallpaper and handed to the view model
 * to open the filter screen. Back presses are routed by the drawer state and the view model's
 * current BackgroundState. A connectivity receiver is registered in onCreate and unregistered in
 * onDestroy, and onNetworkChanged loads native ads on connection; sharedPref must be set in
 * onCreate before loadWallpaper or saveWallpaper runs.
 */
package com.meltalio.clockwallpaperapps

import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ads.AdManager
import app.ConnectivityReceiver
import app.NetworkStateListener
import app.PermissionHelper
import app.ads.UriWallpaper
import app.ads.Wallpaper
import app.ads.WallpaperItem
import app.composables.MainComposable
import app.composables.NavigationDrawerContent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.meltalio.clockwallpaperlockscreen.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionRequest
import theme.AppTheme
import tracking.AppLaunchTracker
import viewmodel.MainViewModel
import viewmodel.BackgroundState

/**
 * Implements NetworkStateListener so that it can be passed as the listener to the
 * ConnectivityReceiver created in onCreate.
 */
class MainActivity : BaseActivity(), NetworkStateListener {

    /** Store shared preferences */
    private lateinit var sharedPref: SharedPreferences

    /** Monitor network connectivity */
    private var connectivityReceiver: ConnectivityReceiver? = null

    /** Main view model */
    private val viewModel by viewModels<MainViewModel> { MainViewModel.FACTORY }

    /**
     * Storage permission was denied, do something accordingly
     */
    fun onStoragePermissionDenied() {
        Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show()
    }

    /**
     * Storage permission was permanently denied, do something accordingly
     */
    fun onStoragePermissionNeverAskAgain() {
        Toast.makeText(this, R.string.permission_storage_never_ask_again, Toast.LENGTH_SHORT).show()
    }

    /**
     * Show an error message and write logs to firebase
     */
    private fun showError(e: Throwable) {
        // The toast is posted through runOnUiThread so it shows on the main thread whichever
        // thread reports the error, and the throwable is recorded with Crashlytics as well.
        runOnUiThread {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Load the saved wallpaper, or the default one
     */
    fun loadWallpaper(): Wallpaper {
        // When the key has never been written, getString returns the default, which is the JSON of
        // WallpaperItem(R.drawable.wallpaper_5), so a first launch decodes that built-in
        // wallpaper.
        Gson().run {
            val jsonWallpaper = sharedPref.getString(
                "selected_wallpaper_key",
                toJson(WallpaperItem(R.drawable.wallpaper_5))
            )
            jsonWallpaper?.let {
                // The concrete type is picked by a substring test: JSON containing the text
                // resourceID is read as a WallpaperItem, and any other string, such as one saved
                // from a picked image, is read as a UriWallpaper.
                return if (it.contains("resourceID")) {
                    fromJson(it, WallpaperItem::class.java)
                } else {
                    fromJson(it, UriWallpaper::class.java)
                }
            }
        }
        // Reached only when getString yields null.
        return WallpaperItem(R.drawable.wallpaper_5)
    }

    fun saveWallpaper(wallpaper: Wallpaper) {
        // Gson serializes the runtime class of wallpaper, so the subclass's own fields are
        // written, which loadWallpaper's substring test relies on; apply writes to disk in the
        // background.
        Gson().toJson(wallpaper).let {
            sharedPref.edit().putString("selected_wallpaper_key", it).apply()
        }
    }

    /** Image picker launcher */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
            // The contract delivers null when the user cancels the picker, and imagePicked then
            // does nothing.
            imagePicked(
                this,
                it
            )
        }

    /**
     * Start image picker
     */
    fun pickImage() {
        // The MIME filter limits the picker to images of any format.
        imagePicker.launch("image/*")
    }

    private fun imagePicked(
        activity: MainActivity,
        uri: Uri?
    ) {
        // Every pick writes the same tmpImage file in cacheDir, so a new pick overwrites the
        // previous copy that a saved UriWallpaper still points to.
        uri?.let { returnUri ->
            try {
                // temp image location
                val tmpFile = File(activity.cacheDir, "tmpImage")
                // copy the image to the temp file
                activity.contentResolver.openInputStream(returnUri)?.use { input ->
                    FileOutputStream(tmpFile).use { output -> input.copyTo(output) }
                }
                // The stored value is the file URI of the cache copy, not the picker's content
                // URI.
                val imageUri = Uri.fromFile(tmpFile).toString()
                // The copied file is decoded to a bitmap, and its grayscale flag is kept with the
                // wallpaper.
                val isGrayscale = BitmapFactory
                    .decodeFile(tmpFile.path)
                    .let { bitmap ->
                        AppLaunchTracker.isBitmapGrayscale(bitmap)
                    }
                val wallpaper = UriWallpaper(
                    imageUri,
                    isGrayscale
                )
                // The wallpaper is saved before the filter screen opens, so loadWallpaper returns
                // it even if the screen is left early.
                saveWallpaper(wallpaper)
                viewModel.showFilterBackgroundScreen(wallpaper)
            } catch (e: Exception) {
                // Any exception from copying, decoding or saving ends up here, so the pick is
                // dropped with a toast and a Crashlytics record.
                showError(e)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The results are forwarded with this activity so PermissionHelper can call back into the
        // permission handlers above.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sharedPref must be assigned before the intent check below, because loadWallpaper reads
        // it.
        sharedPref = getSharedPreferences(
            "com.meltalio.clockwallpaperlockscreen.v2.playerprefs",
            MODE_MULTI_PROCESS
        )
        // Open the filter screen with the last wallpaper
        if (intent.getBooleanExtra("main_activity_extra_show_filter_key", false)) viewModel.showFilterBackgroundScreen(
            loadWallpaper()
        )
        setContent {
            // The drawer state and coroutine scope are remembered across recompositions, so the
            // back handler, the drawer and the menu button all share one drawer.
            val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            // Back closes the drawer, leaves the filter screen or exits the app
            BackHandler(enabled = true) {
                if (drawerState.isOpen) {
                    scope.launch {
                        drawerState.close()
                    }
                } else {
                    // The state is read at the moment back is pressed, not captured during
                    // composition.
                    val screenState = viewModel.stateFlow.value
                    if (screenState is BackgroundState.Hidden) {
                        // From the main screen, ads are released before the activity finishes.
                        BaseApplication.companion.releaseAds()
                        finish()
                    } else if (screenState is BackgroundState.ShowingFilterBackground) {
                        // On the filter screen, back is handed to the view model's interstitial ad
                        // instead of leaving directly; other states ignore back.
                        viewModel.showInterstitialAd(context)
                    }
                }
            }
            AppTheme {
                ModalNavigationDrawer(
                    drawerState = drawerState,
                    drawerContent = {
                        ModalDrawerSheet(drawerTonalElevation = 1.dp) {
                            // Clicking a drawer item closes the drawer.
                            NavigationDrawerContent {
                                scope.launch {
                                    drawerState.close()
                                }
                            } // Navigation drawer item click
                        }
                    },
                    content = {
                        Scaffold(
                            topBar = {
                                TopAppBar(
                                    title = {
                                        Text(text = resources.getString(R.string.app_name))
                                    },
                                    navigationIcon = {
                                        IconButton(onClick = {
                                            Log.d("AppDebug", "onCreate: On nav button click")
                                            scope.launch {
                                                // The click toggles the drawer, and the icon below
                                                // switches between Menu and Close to match.
                                                if (drawerState.isClosed) drawerState.open() else drawerState.close()
                                            }
                                        }) {
                                            Icon(
                                                if (drawerState.isClosed) Icons.Default.Menu else Icons.Default.Close,
                                                contentDescription = "Menu"
                                            )
                                        }
                                    }
                                )
                            },
                            content = { innerPadding ->
                                Log.d("AppDebug", "onCreate: inner padding $innerPadding")
                                MainComposable(viewModel, Modifier.padding(innerPadding))
                            }
                        )
                    }
                )
            }
        }
        // One interstitial is requested per activity creation.
        AdManager.loadInterstitialAd()
        connectivityReceiver = ConnectivityReceiver(this)
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onNetworkChanged(isConnected: Boolean) {
        when {
            // Only a change to connected loads native ads; losing the connection does nothing.
            isConnected -> AdManager.loadNativeAds(this, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onCreate.
        unregisterReceiver(connectivityReceiver)
    }

    /**
     * Explain why the storage permission is needed
     */
    fun showPermissionRationale(
        request: PermissionRequest
    ) {
        // The rationale text, the pending permission request and this activity are handed to
        // AppLaunchTracker to show.
        AppLaunchTracker.showRationale(
            R.string.permission_storage_rationale,
            request,
            this
        )
    }
}
