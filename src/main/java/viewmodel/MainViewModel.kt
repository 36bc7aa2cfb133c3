/*
 * Backs the wallpaper screen with a list built once at construction and a BackgroundState flow.
 * Clicking a wallpaper preloads an interstitial and decodes the image with Glide. Success sets
 * originalBitmap and moves to ShowingFilterBackground. The offset updates and saving read that
 * state and bitmap, so they must only run after a successful load. Loading and error changes
 * mutate holders inside the current state object rather than replacing it.
 */
package viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.PermissionHelper
import app.ads.AdManager
import app.ads.AddMorePhotosItem
import app.ads.AdPlaceholderItem
import app.ads.MainListItem
import app.ads.UriWallpaper
import app.ads.Wallpaper
import app.ads.WallpaperItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltalio.clockwallpaperapps.BaseApplication
import com.meltalio.clockwallpaperapps.MainActivity
import com.meltalio.clockwallpaperlockscreen.R
import tracking.AppLaunchTracker
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the wallpaper list and a BackgroundState flow that starts as Hidden.
 */
class MainViewModel(private val application: BaseApplication) : ViewModel() {

    /**
     * Starts as Hidden, and stateFlow is the read-only view that observers collect.
     */
    private val state = MutableStateFlow<BackgroundState>(BackgroundState.Hidden.INSTANCE)
    val stateFlow = state.asStateFlow()

    private val wallpapers = mutableStateListOf<MainListItem>()

    /**
     * This is the same snapshot list as wallpapers, so UI reading it sees later changes.
     */
    var mainListItems: List<MainListItem> = wallpapers
        private set

    /**
     * Assigned only in onResourceReady, and reading it before a successful load throws.
     */
    private lateinit var originalBitmap: Bitmap

    init {
        loadWallpapers()
    }

    private fun loadWallpapers() {
        wallpapers.clear()
        // Looks up drawables named wallpaper_1 to wallpaper_5 by name and stores each resource id
        // with its grayscale flag.
        for (i in 1..5) {
            val resourceId = application.resources.getIdentifier(
                "wallpaper_$i", "drawable", application.packageName
            )
            val bitmap = BitmapFactory.decodeResource(application.resources, resourceId)
            val isGrayscale = AppLaunchTracker.isBitmapGrayscale(bitmap)
            wallpapers.add(WallpaperItem(resourceId, isGrayscale))
        }
        // Inserting after the five wallpapers gives W1 W2 W3 Ad W4 W5. Index 6 then equals the
        // size, so the second Ad is appended after W5, and AddMore comes last, for eight items.
        wallpapers.add(3, AdPlaceholderItem())
        wallpapers.add(6, AdPlaceholderItem())
        wallpapers.add(AddMorePhotosItem())
    }

    private fun hideLoading() {
        // update returns the same instance, so the flow emits nothing; observers must watch
        // isEnabled itself.
        state.update {
            it.isEnabled.value = false
            it
        }
    }

    private fun showLoading() {
        state.update {
            it.isEnabled.value = true
            it
        }
    }

    private fun setErrorMessage(error: String) {
        state.update {
            it.title.value = error
            it
        }
    }

    /**
     * Resets the title holder to null in place, with no new emission.
     */
    fun clearErrorMessage() {
        state.update {
            it.title.value = null
            it
        }
    }

    /**
     * Records the launch, then tries the interstitial. State returns to Hidden either from the
     * dismiss or failure callbacks, or at once if no ad is shown. The context must be an Activity,
     * or the cast throws.
     */
    fun showInterstitialAd(context: Context) {
        AppLaunchTracker.track(context)

        val fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // Drops the stored ad once it has been shown and dismissed.
                AdManager.setInterstitialAd(null)
                // State is set in Hidden state.
                state.value = BackgroundState.Hidden.INSTANCE
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                AdManager.setInterstitialAd(null)
                // State is set in Hidden state.
                state.value = BackgroundState.Hidden.INSTANCE
            }
        }

        val isAdShowing = AdManager.showInterstitialIfNeeded(
            context as Activity, fullScreenContentCallback
        )
        // If the ad isn't shown, set the Hidden state right away.
        if (!isAdShowing) {
            // State is set in Hidden state.
            state.value = BackgroundState.Hidden.INSTANCE
        }
    }

    /**
     * Puts the localized error text into the state title and records the exception in Crashlytics.
     */
    fun handleError(exception: Throwable) {
        setErrorMessage(application.getString(R.string.error_msg))
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    fun onItemClick(mainListItem: MainListItem, context: Activity) {
        // Both handled items preload an interstitial, and other item types, such as ad
        // placeholders, do nothing.
        when (mainListItem) {
            is WallpaperItem -> {
                AdManager.loadInterstitialAd()
                (context as? MainActivity)?.saveWallpaper(mainListItem)
                // The load starts even when the context is not a MainActivity.
                showFilterBackgroundScreen(mainListItem)
            }
            is AddMorePhotosItem -> {
                AdManager.loadInterstitialAd()
                (context as? MainActivity)?.let { PermissionHelper.openPicker(it) }
            }
        }
    }

    /**
     * Subtracts 180 from x and 100 from y: a touch at (200, 150) gives offsets (20, 50). State
     * must be ShowingFilterBackground, or the cast throws.
     */
    fun updateFilterOffsetXY(x: Float, y: Float) {
        (state.value as BackgroundState.ShowingFilterBackground).bitmapWithEffect = AppLaunchTracker.applyEffect(
            originalBitmap, x.toInt() - 180, y.toInt() - 100
        )
    }

    /**
     * Swaps the axes: (200, 150) gives offsets (150 - 180, 200 - 100) = (-30, 100).
     */
    fun updateFilterOffsetYX(x: Float, y: Float) {
        (state.value as BackgroundState.ShowingFilterBackground).bitmapWithEffect = AppLaunchTracker.applyEffect(
            originalBitmap, y.toInt() - 180, x.toInt() - 100
        )
    }

    fun showFilterBackgroundScreen(selectedWallpaper: Wallpaper) {
        Log.d("AppDebug", "showFilterBackgroundScreen: Selected background $selectedWallpaper")
        showLoading()
        // Any other Wallpaper type falls back to the wallpaper_5 resource URI.
        val imageUri = when (selectedWallpaper) {
            is WallpaperItem -> selectedWallpaper.resourceUri(application).toString()
            is UriWallpaper -> selectedWallpaper.uri()
            else -> "android.resource://${application.packageName}/${R.drawable.wallpaper_5}"
        }
        // With both caches off, every selection decodes the image anew at the 720x1280 requested
        // size. submit() returns immediately, and the result arrives in the listener.
        Glide.with(application)
            .asBitmap()
            .load(Uri.parse(imageUri))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .override(720, 1280)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Loading is hidden on the previous state object before it is replaced by a
                    // new ShowingFilterBackground carrying the wallpaper's grayscale flag.
                    originalBitmap = resource
                    hideLoading()
                    // State is set in ShowingFilterBackground state.
                    state.value = BackgroundState.ShowingFilterBackground(originalBitmap, selectedWallpaper.isGrayscale)
                    // Returning false lets Glide go on to notify its target as well.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // When e is null, no error is shown and loading is only hidden.
                    e?.let { handleError(it) }
                    // After a failure the previous state stays in place, with only loading turned
                    // off.
                    hideLoading()
                    return false
                }
            })
            .submit()
    }

    fun saveBackgroundToStorage() {
        // Runs on the IO dispatcher. Any exception, including a wrong state type, reports through
        // handleError and leaves the state unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val storageState = Environment.getExternalStorageState()
                if (Environment.MEDIA_MOUNTED == storageState) {
                    // We can read and write the media
                    val baseFolder = application.getExternalFilesDir(null)?.absolutePath

                    // Both a null directory and an empty path count as a failure.
                    if (baseFolder.isNullOrEmpty()) {
                        throw Exception("baseFolder is null!")
                    }

                    // Writes a fixed name, so each save overwrites the previous file.
                    val backgroundFile = File("$baseFolder/background.png")
                    FileOutputStream(backgroundFile).use { out ->
                        val backgroundBitmap =
                            (state.value as BackgroundState.ShowingFilterBackground).bitmapWithEffect

                        // If bitmapWithEffect is null, an empty file remains and the state still
                        // moves to Idle. PNG is lossless, so the quality value has no effect.
                        backgroundBitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                    }
                    // Idle is set only after the file stream has been closed.
                    state.value = BackgroundState.Idle.INSTANCE
                } else {
                    throw Exception("Media not mounted!")
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    companion object {
        /**
         * Requires the Application in the creation extras, since checkNotNull throws when it is
         * absent. It must be a BaseApplication, or the cast throws.
         */
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application =
                    checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                extras.createSavedStateHandle()

                return MainViewModel(application as BaseApplication) as T
            }
        }
    }
}
