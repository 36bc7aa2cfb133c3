/*
 * Builds the wallpaper settings screen in Compose from the uiState of WallpaperSettingsViewModel.
 * WallpaperSettingsMainComposable collects that state and picks one of two screens. One is the
 * success screen, with a one-shot Lottie animation and an optional rate dialog. The other is the
 * settings screen, with the Unity preview above a strip of clock skins or effects, the switches
 * and an action button. User input goes up only through callbacks bound to view-model methods, and
 * the screen redraws from each new state. In preview mode the Unity view, the state lists and the
 * resource lookups are replaced with placeholders so the layouts can render.
 */
package app.composables

import app.ads.UnityActivity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.meltalio.clockwallpaperlockscreen.R
import theme.dialogShape
import viewmodel.ClockSettingsListItem
import viewmodel.WallpaperSettingsViewModel
import viewmodel.WallpaperState
import viewmodel.WallpaperState.ShowingWallpaperClockEffects
import viewmodel.WallpaperState.ShowingWallpaperClockTypes
import viewmodel.WallpaperState.WallpaperSetSuccess

/**
 * Reads uiState with collectAsStateWithLifecycle, so collection pauses while the lifecycle is
 * below STARTED. Every user action is routed to the matching view-model method reference.
 */
@Composable
fun WallpaperSettingsMainComposable(
    wallpaperSettingsViewModel: WallpaperSettingsViewModel,
    modifier: Modifier
) {
    val uiState by wallpaperSettingsViewModel.uiState.collectAsStateWithLifecycle()

    // The success state replaces the settings UI entirely. The explicit cast below is needed
    // because uiState is a delegated property, which Kotlin will not smart-cast.
    if (uiState is WallpaperSetSuccess) {
        ContentAndBannerScreen(modifier = modifier) {
            // The dialog's onDismissRequest is an empty lambda, so a back press on it does nothing
            // here. Leaving the dialog depends on the three button callbacks.
            SuccessScreen(
                uiState = uiState as WallpaperSetSuccess,
                onSuccessAnimationDone = wallpaperSettingsViewModel::maybeShowRatePrompt,
                rateDialog = {
                    RateDialog(
                        onDialogPositiveButtonClicked = wallpaperSettingsViewModel::openStoreRating,
                        onDismissRequest = {},
                        onDialogNegativeButtonClicked = wallpaperSettingsViewModel::onRateConfirmed,
                        onDialogNotNowButtonClicked = wallpaperSettingsViewModel::onRateDismissed,
                    )
                }
            )
        }
    } else {
        // Any state other than WallpaperSetSuccess goes to the settings layout, including states
        // that hold neither list.
        ContentAndBannerScreen(modifier = modifier) {
            WallpaperSettings(
                uiState = uiState,
                onClockSkinClick = wallpaperSettingsViewModel::selectClockSkin,
                onClockEffectClick = wallpaperSettingsViewModel::toggleEffect,
                onSwitchDateValueChange = wallpaperSettingsViewModel::setDateVisible,
                onSwitchBackgroundValueChanged = wallpaperSettingsViewModel::setTransparentFrame,
                onSwitch24hValueChanged = wallpaperSettingsViewModel::setFormat24,
                onButtonActionClick = wallpaperSettingsViewModel::onSetWallpaperClick,
                afterMessageIsShown = wallpaperSettingsViewModel::clearMessage
            )
        }
    }
}

/**
 * Stacks the optional rate dialog and the success animation in one full-size box. The dialog opens
 * in its own window, so it shows above the animation even though it is declared first. It is
 * composed only while showRateDialog is true.
 */
@Composable
fun SuccessScreen(
    uiState: WallpaperSetSuccess,
    onSuccessAnimationDone: (Context) -> Unit,
    rateDialog: @Composable () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (uiState.showRateDialog) {
            rateDialog()
        }
        SuccessAnimation(
            isAnimationPlaying = uiState.isAnimationPlaying,
            onSuccessAnimationDone = onSuccessAnimationDone
        )
    }
}

/**
 * The column splits 7:3 between the Unity preview and a bottom panel. In that panel the button
 * takes its natural height, and the item row and the switch row (or its spacer) share the rest
 * 2:1. The list, the click callback, the switches and the button label all depend on whether
 * uiState is ShowingWallpaperClockTypes or ShowingWallpaperClockEffects.
 */
@Composable
fun WallpaperSettings(
    uiState: WallpaperState,
    modifier: Modifier = Modifier,
    onClockSkinClick: (Int) -> Unit = {},
    onClockEffectClick: (Int) -> Unit = {},
    onSwitchDateValueChange: (Boolean) -> Unit = {},
    onSwitchBackgroundValueChanged: (Boolean) -> Unit = {},
    onSwitch24hValueChanged: (Boolean) -> Unit = {},
    onButtonActionClick: (Context) -> Unit = {},
    afterMessageIsShown: () -> Unit = {},
) {
    val context = LocalContext.current
    // Separate scroll states keep each list's position when the screen moves between skins and
    // effects, because the LazyRow swaps its state along with its data.
    val clockTypesListState = rememberLazyListState()
    val clockEffectsListState = rememberLazyListState()
    val inPreview = LocalInspectionMode.current

    // A non-null title is shown as a short toast and then reported through afterMessageIsShown,
    // which the main composable binds to clearMessage.
    val message = uiState.title.value
    if (message != null) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        afterMessageIsShown()
    }

    val isClockSelectState = uiState is ShowingWallpaperClockTypes
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        UnityView(modifier = Modifier.weight(7f))
        Column(
            Modifier.weight(3f),
            verticalArrangement = Arrangement.SpaceAround
        ) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                state = if (isClockSelectState) clockTypesListState else clockEffectsListState,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // States other than the two list states give an empty row. In preview, the fifteen
                // sample items from createClockItems are used instead.
                val list = if (inPreview) createClockItems() else when (uiState) {
                    is ShowingWallpaperClockTypes -> {
                        uiState.clockSkinList
                    }

                    is ShowingWallpaperClockEffects -> {
                        uiState.clockEffectsList
                    }

                    else -> {
                        listOf()
                    }
                }
                // Each item names its drawables as strings, and getIdentifier turns a name such as
                // clock_3 into a resource id within this package. isSelected picks the highlighted
                // variant.
                itemsIndexed(list) { index, item ->
                    val drawableId =
                        if (inPreview)
                            R.drawable.clock_1
                        else
                            context.resources.getIdentifier(
                                item.icon,
                                "drawable",
                                context.packageName,
                            )
                    val drawableIdSelected =
                        if (inPreview)
                            R.drawable.clock_1_selected
                        else
                            context.resources.getIdentifier(
                                item.iconSelected,
                                "drawable",
                                context.packageName,
                            )
                    Image(
                        painter = if (item.isSelected) painterResource(drawableIdSelected) else painterResource(drawableId),
                        contentDescription = "clock settings",
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .clickable {
                                // The index is the item's position in the list currently shown. It
                                // means a skin index in the clock-types state and an effect index
                                // in the effects state, and other states ignore the click.
                                when (uiState) {
                                    is ShowingWallpaperClockTypes -> {
                                        onClockSkinClick(index)
                                    }

                                    is ShowingWallpaperClockEffects -> {
                                        onClockEffectClick(index)
                                    }

                                    else -> {

                                    }
                                }
                            }
                    )
                }
            }
            // The type check repeats isClockSelectState so that Kotlin smart-casts uiState, which
            // lets the switch fields below be read.
            if (isClockSelectState && uiState is ShowingWallpaperClockTypes) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.DateRange,
                        contentDescription = "show date",
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                    Switch(
                        checked = uiState.switchDateValue.value,
                        onCheckedChange = onSwitchDateValueChange,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    Icon(
                        imageVector = Icons.Default.Image,
                        contentDescription = "show background",
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                    // The state can disable the background and 24h switches while they still show
                    // their checked value. The date switch is never disabled.
                    Switch(
                        checked = uiState.switchBackgroundValue.value,
                        onCheckedChange = onSwitchBackgroundValueChanged,
                        modifier = Modifier.padding(start = 4.dp),
                        enabled = uiState.isBackgroundSwitchEnabled.value,
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    Text(
                        text = "24h",
                        color = MaterialTheme.colorScheme.onBackground
                    )
                    Switch(
                        checked = uiState.switch24hValue.value,
                        onCheckedChange = onSwitch24hValueChanged,
                        modifier = Modifier.padding(start = 4.dp),
                        enabled = uiState.is24hSwitchEnabled.value,
                    )
                }
            } else {
                // In the effects state a spacer with the same weight keeps the 2:1 split, so the
                // item row does not grow when the switches are hidden.
                Spacer(Modifier.weight(1f))
            }
            Button(
                onClick = {
                    onButtonActionClick(context)
                },
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
            ) {
                // The button reads Next while a skin is being chosen and set-as-wallpaper
                // otherwise. The click passes the current context in either case.
                val title = if (uiState is ShowingWallpaperClockTypes) {
                    stringResource(R.string.next)
                } else {
                    stringResource(R.string.set_as_wallpaper)
                }
                Text(title.uppercase())
            }
        }
    }
}

/**
 * Shows the Unity player's view at the display's aspect ratio, so the preview has the same shape
 * as the screen. For example, a 1080 by 2400 pixel display gives 1080 / 2400 = 0.45, a box 0.45
 * times as wide as it is tall. In inspection mode a gray placeholder with the same ratio is drawn
 * instead.
 */
@Composable
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFF000000)
fun UnityView(
    modifier: Modifier = Modifier
) {
    val displayMetrics = LocalContext.current.resources.displayMetrics
    val widthPx = displayMetrics.widthPixels
    val heightPx = displayMetrics.heightPixels
    val aspectRatio: Float = widthPx.toFloat() / heightPx
    if (LocalInspectionMode.current) {
        Column(
            modifier = modifier
                .padding(8.dp)
                .aspectRatio(aspectRatio)
                .background(Color.Gray),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Unity view")
        }
    } else {
        // The factory requires the hosting context to be a UnityActivity, and the cast throws a
        // ClassCastException otherwise. The player's view is embedded in the layout.
        AndroidView(
            modifier = modifier
                .aspectRatio(aspectRatio)
                .padding(8.dp),
            factory = { context ->
                (context as UnityActivity).unityPlayer.view
            })
    }
}

/**
 * Rate prompt with thumbs-up, thumbs-down and not-now actions. The thumbs-down and not-now
 * callbacks receive the composition's context, and the thumbs-up callback takes no arguments.
 */
@Composable
fun RateDialog(
    modifier: Modifier = Modifier,
    onDialogPositiveButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    onDialogNegativeButtonClicked: (Context) -> Unit,
    onDialogNotNowButtonClicked: (Context) -> Unit
) {
    val context = LocalContext.current
    // A back press reaches onDismissRequest, while taps outside the dialog do not dismiss it.
    val dialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = false,
    )
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = dialogProperties
    ) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, dialogShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.app_icon),
                contentDescription = "",
                modifier =
                    Modifier
                        .padding(top = 16.dp)
                        .size(100.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.rate_title),
                color = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.height(32.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                IconButton(
                    onClick = { onDialogPositiveButtonClicked() }
                ) {
                    Icon(imageVector = Icons.Default.ThumbUp, contentDescription = null)
                }
                IconButton(
                    onClick = { onDialogNegativeButtonClicked(context) }
                ) {
                    Icon(imageVector = Icons.Default.ThumbDown, contentDescription = null)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Divider()
            TextButton(
                onClick = { onDialogNotNowButtonClicked(context) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.onSurface
                )
            ) {
                Text(
                    text = "Not now"
                )
            }
        }
    }
}

/**
 * Builds preview data. i runs 1 until 16, giving fifteen items named clock_1 to clock_15, each
 * paired with its _selected name and passed false.
 */
fun createClockItems() : List<ClockSettingsListItem> {
    val list = mutableListOf<ClockSettingsListItem>()
    for (i in 1 until 16) {
        val fileName = "clock_$i"
        val fileNameSelected = "clock_${i}_selected"
        list.add(ClockSettingsListItem(fileName, fileNameSelected, false))
    }
    return list
}

/**
 * Plays the success Lottie animation once over the theme background and recolors it to the theme's
 * primary color.
 */
@Composable
@Preview(showBackground = true)
fun SuccessAnimation(
    isAnimationPlaying: Boolean = false,
    onSuccessAnimationDone: (Context) -> Unit
) {
    val context = LocalContext.current
    // The ** key path matches every layer, so the color filter tints the whole animation.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = SimpleColorFilter(MaterialTheme.colorScheme.primary.toArgb()),
            keyPath = arrayOf("**")
        )
    )

    // The animation is loaded from the app's assets, and any images it refers to are looked up in
    // the images assets folder.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("success_animation.json"),
        imageAssetsFolder = "images",
    )
    // With iterations = 1, progress runs from 0 to 1 once and then stays at 1. It does not advance
    // while isAnimationPlaying is false.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = isAnimationPlaying,
        iterations = 1,
    )

    // The callback runs when progress has reached the end while the state still reports the
    // animation as playing.
    if (progress == 1.0f && isAnimationPlaying) {
        onSuccessAnimationDone(context)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background)
    ) {
        // Passing progress as a lambda lets Lottie read it at draw time. Merge paths are enabled
        // for shapes in the animation that use them.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.fillMaxSize(),
            enableMergePaths = true,
            dynamicProperties = dynamicProperties
        )
    }
}
