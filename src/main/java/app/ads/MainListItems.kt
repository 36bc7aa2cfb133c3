/*
 * Models the main screen's grid cells and the wallpaper choices. Built-in drawables and picked
 * photos share the Wallpaper base with its grayscale flag, while the ad cell and the add-photos
 * cell are marker types that carry no data.
 */
package app.ads

import android.content.Context
import android.net.Uri

/** One cell of the main screen's grid. */
interface MainListItem

/**
 * A wallpaper the user can pick. Subclasses hold the only isGrayscale field, since Gson refuses a
 * field declared in both a class and its subclass.
 */
abstract class Wallpaper {
    abstract val isGrayscale: Boolean
}

/** A built-in wallpaper drawable; serialised with its "resourceID" field. */
class WallpaperItem(
    val resourceID: Int,
    override val isGrayscale: Boolean = false
) : Wallpaper(), MainListItem {
    /**
     * Builds an android.resource uri from the package name and the numeric resource id, so code
     * that takes a uri can load the built-in drawable.
     */
    fun resourceUri(context: Context): Uri =
        Uri.parse("android.resource://${context.packageName}/$resourceID")

    override fun toString() = "WallpaperItem(resourceID=$resourceID, isGrayscale=$isGrayscale)"
}

/** A picked photo, stored as the uri of its copy in the app's files. */
class UriWallpaper(
    private val imageUri: String,
    override val isGrayscale: Boolean
) : Wallpaper() {
    /**
     * Returns the stored string as it is; callers parse it themselves.
     */
    fun uri(): String = imageUri

    override fun toString() = "UriWallpaper(imageUri=$imageUri, isGrayscale=$isGrayscale)"
}

/** The grid cell that shows a native ad when one is loaded. */
class AdPlaceholderItem : MainListItem

/** The grid cell that opens the image picker. */
class AddMorePhotosItem : MainListItem
