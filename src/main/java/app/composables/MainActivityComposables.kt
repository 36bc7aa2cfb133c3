/*
 * Builds the app's main Compose screen from MainViewModel's state flow. MainComposable shows one
 * of three things: the wallpaper list, the filter editor, or, on Idle, an opened settings
 * activity. The list and the editor are both wrapped by ContentAndBannerScreen, which keeps a
 * banner ad below them. List taps go back to MainViewModel.onItemClick. The editor sends slider
 * values to the view model and shows the filtered bitmap that comes back in the state. In preview
 * mode, placeholders stand in for ads and view model data.
 */
package app.composables

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.meltalio.clockwallpaperapps.WallpaperSettingsActivity
import com.meltalio.clockwallpaperlockscreen.R

import app.ads.AdManager
import app.ads.AdPlaceholderItem
import app.ads.MainListItem

import viewmodel.BackgroundState
import viewmodel.MainViewModel

@Composable
fun MainComposable(
    mainViewModel: MainViewModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Collecting with lifecycle awareness stops collection while the screen is below STARTED, so
    // state changes are picked up again only when the screen is visible.
    val uiState by mainViewModel.stateFlow.collectAsStateWithLifecycle()
    val lazyGridState = rememberLazyGridState()

    // Handle error messages
    val errorMessage = uiState.title.value
    // The message is cleared right after the toast is shown, so the next recomposition finds null
    // and does not show the same toast again.
    if (errorMessage != null) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        mainViewModel.clearErrorMessage()
    }

    // Main content based on state
    when (uiState) {
        BackgroundState.Hidden.INSTANCE -> {
            // Both the list and filter states share this layout, so the banner stays in place when
            // switching between them.
            ContentAndBannerScreen(modifier = modifier) {
                Box {
                    WallpaperList(
                        mainViewModel = mainViewModel,
                        lazyGridState = lazyGridState
                    )

                    // A null isEnabled counts as not loading. Placed after the list in the Box, so
                    // the overlay draws on top of it.
                    if (uiState.isEnabled.value == true) {
                        LoadingInProgress()
                    }
                }
            }
        }
        is BackgroundState.ShowingFilterBackground -> {
            ContentAndBannerScreen(modifier = modifier) {
                Box {
                    FilterImage(mainViewModel, uiState)

                    if (uiState.isEnabled.value == true) {
                        LoadingInProgress()
                    }
                }
            }
        }
        BackgroundState.Idle.INSTANCE -> {
            // An effect, so the settings open once on entering Idle and not on each recomposition.
            LaunchedEffect(uiState) {
                // FLAG_ACTIVITY_CLEAR_TOP means that if the settings activity is already in the
                // task, the activities above it are closed and that instance is brought forward,
                // rather than a new one being stacked.
                val intent = Intent(context, WallpaperSettingsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }
        }
        else -> Unit
    }
}

@Composable
fun ContentAndBannerScreen(
    modifier: Modifier = Modifier,
    mainScreenContent: @Composable () -> Unit
) {
    // The weighted Row takes all height left after the banner, so the banner always sits at the
    // bottom and the content shrinks to fit.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            mainScreenContent()
        }
        BannerView()
    }
}

@Composable
private fun LoadingInProgress() {
    // The empty click handler keeps touches from reaching the content underneath
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable { }
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

@Composable
fun BannerView(
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Inside an IDE preview no real AdView can load, so a grey box with the same height is drawn
    // in its place.
    val isInPreview = LocalInspectionMode.current

    if (isInPreview) {
        // Preview-friendly placeholder with similar dimensions
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(AdSize.a(context, -1).b().dp)
                .background(Color.LightGray)
        ) {
            Text("Advert here")
        }
    } else {
        AndroidView(
            factory = { context ->
                AdView(context).apply {
                    // The size set on the view is built from the same call as the height modifier
                    // below, so the Compose slot matches the ad's size.
                    setAdSize(AdSize.a(context, -1))
                    setAdUnitId(context.getString(R.string.banner_ad_id))
                    loadAd(AdRequest.Builder().build())
                }
            },
            modifier = modifier
                .fillMaxWidth()
                .height(AdSize.a(context, -1).b().dp),
            update = { adView ->
                adView.loadAd(AdRequest.Builder().build())
            }
        )
    }
}

/**
 * The defaults let the card render with no arguments, as in a preview; with a null onClick a tap
 * does nothing.
 */
@Composable
fun WallpaperItem(
    onClick: ((MainListItem, Activity) -> Unit)? = null,
    item: app.ads.WallpaperItem = app.ads.WallpaperItem(R.drawable.wallpaper_1)
) {
    val context = LocalContext.current

    Card(
        modifier = Modifier
            .clickable { onClick?.invoke(item, context as Activity) }
            .padding(8.dp)
    ) {
        Image(
            painter = painterResource(item.resourceID),
            contentDescription = "wallpaper",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun NativeAdItem() {
    // The factory runs when the item enters composition, so each visible placeholder gets its own
    // view inflated by AdManager from native_ad_item.
    AndroidView(
        factory = { context ->
            AdManager.createNativeAdLayout(context, R.layout.native_ad_item)
        },
        modifier = Modifier
            .padding(8.dp)
    )
}

/**
 * Unlike WallpaperItem, this tile gets its MainViewModel from viewModel() rather than from the
 * list, and always sends a fresh AddMorePhotosItem as the clicked item.
 */
@Composable
fun AddMorePhotosItem(
    viewModel: MainViewModel = viewModel()
) {
    val context = LocalContext.current

    Card(
        modifier = Modifier
            .fillMaxSize()
            .aspectRatio(getAspectRatio(painterResource(R.drawable.wallpaper_1)))
            .padding(8.dp)
            .clickable {
                viewModel.onItemClick(app.ads.AddMorePhotosItem(), context as Activity)
            }
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = ""
            )
        }
    }
}

@Composable
fun FilterImage(
    mainViewModel: MainViewModel,
    uiState: BackgroundState,
    modifier: Modifier = Modifier
) {
    // These values are remembered only for as long as this composable stays in composition; they
    // start at the middle of each slider's range (180 of 0–360, 100 of 0–200).
    var hueValue by remember { mutableStateOf(180f) }
    var saturationValue by remember { mutableStateOf(100f) }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The cast requires callers to pass a ShowingFilterBackground; MainComposable only calls
        // this in that branch, and any other state would throw here.
        val filterState = uiState as BackgroundState.ShowingFilterBackground

        // If the filtered image is not null, then show it
        if (filterState.bitmapWithEffect != null) {
            // prepareToDraw asks the bitmap to get ready for drawing ahead of the first frame.
            // With weights 7, 1, 1 and 2, the image area gets 7/11 of the column height. The ratio
            // 0.5625 (width over height) gives a portrait frame, for example 540 wide by 960 tall.
            Image(
                bitmap = filterState.bitmapWithEffect!!.asImageBitmap().apply { prepareToDraw() },
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .aspectRatio(0.5625f)
                    .weight(7f),
                contentScale = ContentScale.Crop
            )
        } else {
            // The Spacer keeps the same size as the image, so the sliders and buttons do not jump
            // when the bitmap arrives.
            Spacer(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .aspectRatio(0.5625f)
                    .weight(7f)
            )
        }

        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = "",
                modifier = Modifier.padding(horizontal = 8.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // Each change sends the new hue along with the current saturation, so the view model
            // always receives both values. The slider is disabled while isEnabled is true, the
            // same flag that shows the loading overlay.
            Slider(
                value = hueValue,
                onValueChange = {
                    hueValue = it
                    mainViewModel.updateFilterOffsetXY(it, saturationValue)
                },
                enabled = !filterState.isEnabled.value,
                valueRange = 0f..360f
            )
        }

        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Settings,
                contentDescription = "",
                modifier = Modifier.padding(horizontal = 8.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // Saturation is passed first here and hue second, which is the reverse of the argument
            // order used for the hue slider.
            Slider(
                value = saturationValue,
                onValueChange = {
                    saturationValue = it
                    mainViewModel.updateFilterOffsetYX(it, hueValue)
                },
                enabled = !filterState.isEnabled.value,
                valueRange = 0f..200f
            )
        }

        Column(
            modifier = Modifier
                .weight(2f)
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Reset puts both local values back to their start points and notifies both view model
            // methods, so the preview and the sliders agree again.
            OutlinedButton(
                onClick = {
                    hueValue = 180f
                    saturationValue = 100f
                    mainViewModel.updateFilterOffsetXY(180f, 100f)
                    mainViewModel.updateFilterOffsetYX(100f, 180f)
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !filterState.isEnabled.value,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
            ) {
                Text("Reset")
            }
            // Apply is not tied to isEnabled, so it stays clickable while loading.
            Button(
                onClick = { mainViewModel.saveBackgroundToStorage() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Apply")
            }
        }
    }
}

@Composable
fun WallpaperList(
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    lazyGridState: LazyGridState = LazyGridState()
) {
    val isInPreview = LocalInspectionMode.current

    // Explicitly annotate the type as List<MainListItem>
    val items: List<MainListItem> = if (isInPreview) {
        getMockupMainListOfItems()
    } else {
        mainViewModel.mainListItems
    }

    // An empty list renders nothing, not even an empty grid.
    if (!items.isEmpty()) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = modifier,
            state = lazyGridState,
            contentPadding = PaddingValues(8.dp)
        ) {
            items(items) { item ->
                when (item) {
                    is app.ads.WallpaperItem -> WallpaperItem(
                        onClick = mainViewModel::onItemClick,
                        item = item
                    )
                    is AdPlaceholderItem -> {
                        // A placeholder takes up no space when AdManager reports no native ads, so
                        // the wallpapers on either side close up.
                        if (AdManager.hasNativeAds()) {
                            NativeAdItem()
                        }
                    }
                    is app.ads.AddMorePhotosItem -> AddMorePhotosItem()
                    else -> {}
                }
            }
        }
    }
}

// Mockup

@Composable
fun getMockupMainListOfItems(): List<MainListItem> {
    // The order mixes wallpapers with an ad placeholder and ends with the add tile.
    return listOf(
        app.ads.WallpaperItem(R.drawable.wallpaper_1),
        AdPlaceholderItem(),
        app.ads.WallpaperItem(R.drawable.wallpaper_2),
        app.ads.AddMorePhotosItem()
    )
}

@Composable
fun getAspectRatio(painter: Painter): Float {
    // The ratio is intrinsic width over height; a 1080 by 1920 drawable gives 0.5625.
    return painter.intrinsicSize.width / painter.intrinsicSize.height
}
