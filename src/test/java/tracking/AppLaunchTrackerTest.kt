/*
 * Tests AppLaunchTracker's bitmap helpers on one-row bitmaps. applyEffect with hue 0 and
 * saturation 0 keeps every pixel, a hue turn moves the colour, and saturation -100 gives a
 * grayscale result with alpha kept; the source is never changed. isBitmapGrayscale is true only
 * when every pixel has equal red, green and blue.
 */
package tracking

import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppLaunchTrackerTest {
    /**
     * The colours are Long literals because 0xFF… values don't fit a Kotlin Int; toInt keeps their
     * ARGB bits.
     */
    private fun bitmap(vararg colors: Long) =
        Bitmap.createBitmap(colors.map { it.toInt() }.toIntArray(), colors.size, 1, Bitmap.Config.ARGB_8888)

    private fun Bitmap.pixels() = IntArray(width).also { getPixels(it, 0, width, 0, 0, width, 1) }.toList()

    @Test
    fun applyEffectKeepsColoursAtZeroTurnsHueAndChangesSaturation() {
        val source = bitmap(0xFFC83214, 0x801450C8)
        val before = source.pixels()
        assertEquals(before, AppLaunchTracker.applyEffect(source, 0, 0).pixels())
        val red = AppLaunchTracker.applyEffect(source, 120, 0).getPixel(0, 0)
        assertTrue(Color.green(red) > Color.red(red) && Color.green(red) > Color.blue(red))
        val drained = AppLaunchTracker.applyEffect(source, 0, -100)
        assertTrue(AppLaunchTracker.isBitmapGrayscale(drained))
        assertEquals(0x80, Color.alpha(drained.getPixel(1, 0)))
        assertEquals(before, source.pixels())
    }

    @Test
    fun grayscaleOnlyWhenEveryPixelIsNeutral() {
        assertTrue(AppLaunchTracker.isBitmapGrayscale(bitmap(0xFF000000, 0xFF808080, 0xFFFFFFFF)))
        assertFalse(AppLaunchTracker.isBitmapGrayscale(bitmap(0xFF808080, 0xFF808081)))
        assertFalse(AppLaunchTracker.isBitmapGrayscale(bitmap(0xFF818080)))
    }
}
