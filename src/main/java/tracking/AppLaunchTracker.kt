/*
 * Keeps a return counter and an ads-off flag in the default SharedPreferences, and transforms
 * bitmaps pixel by pixel in memory. The counter only grows: track adds one per call and
 * getBackToMainActivityCount reads it, and both start from 0 when the key is absent. applyEffect
 * folds a hue rotation and a saturation change into one 3x3 matrix and applies it to every pixel's
 * RGB, leaving alpha untouched.
 */
package tracking

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import permissions.dispatcher.PermissionRequest
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Counts the returns to the main screen (the interstitial rule reads it), tells whether ads are
 * disabled, and holds the bitmap helpers of the filter screen.
 */
object AppLaunchTracker {
    private const val BACK_TO_MAIN_COUNT_KEY = "back_to_main_activity_count"
    private const val ADS_DISABLED_KEY = "is_ads_disabled"

    /** Records one more return to the main screen. */
    fun track(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getBackToMainActivityCount already sees the new value.
        prefs.edit().putInt(BACK_TO_MAIN_COUNT_KEY, prefs.getInt(BACK_TO_MAIN_COUNT_KEY, 0) + 1).apply()
    }

    fun getBackToMainActivityCount(context: Context): Int =
        PreferenceManager.getDefaultSharedPreferences(context).getInt(BACK_TO_MAIN_COUNT_KEY, 0)

    /**
     * Defaults to false, so ads stay on until the key is stored as true.
     */
    fun isAdsDisabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ADS_DISABLED_KEY, false)

    /** True when every pixel has equal red, green and blue. */
    fun isBitmapGrayscale(bitmap: Bitmap): Boolean {
        // Reads every pixel into one array of width times height ints. Alpha is ignored, so a
        // transparent pixel is judged by its RGB alone.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels.all { Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it) }
    }

    /**
     * Returns a new bitmap with the hue turned by [hue] degrees (-180..180) and the saturation
     * changed by [amount] percent (-100..100); (0, 0) keeps the original colours.
     */
    fun applyEffect(bitmap: Bitmap, hue: Int, amount: Int): Bitmap {
        val angle = Math.toRadians(hue.toDouble())
        val c = cos(angle)
        val s = sin(angle)
        // The same three weights appear in both matrices below; with hue 0, c is 1 and s is 0, and
        // the hue matrix reduces to the identity.
        val lr = 0.213
        val lg = 0.715
        val lb = 0.072
        val hueMatrix = doubleArrayOf(
            lr + c * (1 - lr) - s * lr, lg - c * lg - s * lg, lb - c * lb + s * (1 - lb),
            lr - c * lr + s * 0.143, lg + c * (1 - lg) + s * 0.140, lb - c * lb - s * 0.283,
            lr - c * lr - s * (1 - lr), lg - c * lg + s * lg, lb + c * (1 - lb) + s * lb
        )
        // Maps amount to a factor: -100 gives 0, 0 gives 1 and 100 gives 2. At factor 0, every row
        // of the saturation matrix is (lr, lg, lb), so each channel becomes the same weighted sum:
        // pure red (255, 0, 0) turns into (54, 54, 54).
        val saturation = 1 + amount / 100.0
        val sr = (1 - saturation) * lr
        val sg = (1 - saturation) * lg
        val sb = (1 - saturation) * lb
        val saturationMatrix = doubleArrayOf(
            sr + saturation, sg, sb,
            sr, sg + saturation, sb,
            sr, sg, sb + saturation
        )
        // The saturation change after the hue turn, as one matrix, so each pixel is transformed once.
        val matrix = DoubleArray(9) { k ->
            (0..2).sumOf { j -> saturationMatrix[k / 3 * 3 + j] * hueMatrix[j * 3 + k % 3] }
        }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        for (i in pixels.indices) {
            // transform returns doubles that can leave 0..255: with hue 0 and amount 100, pure red
            // gives about 456 for red and -54 for green and blue, which the rounding and clamping
            // below turn into 255 and 0.
            val result = transform(matrix, Color.red(pixels[i]).toDouble(), Color.green(pixels[i]).toDouble(), Color.blue(pixels[i]).toDouble())
            pixels[i] = Color.argb(
                Color.alpha(pixels[i]),
                result[0].roundToInt().coerceIn(0, 255),
                result[1].roundToInt().coerceIn(0, 255),
                result[2].roundToInt().coerceIn(0, 255)
            )
        }
        // The result is always a new ARGB_8888 bitmap of the same size; the input bitmap is not
        // modified.
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return output
    }

    /**
     * Multiplies the row-major 3x3 matrix by the column (r, g, b).
     */
    private fun transform(m: DoubleArray, r: Double, g: Double, b: Double) = doubleArrayOf(
        m[0] * r + m[1] * g + m[2] * b,
        m[3] * r + m[4] * g + m[5] * b,
        m[6] * r + m[7] * g + m[8] * b
    )

    /** Explains why a permission is needed; the buttons go on with or cancel the request. */
    fun showRationale(@StringRes message: Int, request: PermissionRequest, activity: Activity) {
        // Not cancelable, so back or an outside tap cannot close the dialog; it closes only
        // through a button that calls proceed or cancel.
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> request.proceed() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> request.cancel() }
            .show()
    }
}
