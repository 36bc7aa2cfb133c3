/*
 * Checks that TextLocales keeps the order of a Compose LocaleList, fr-FR before en-US, both in the
 * LocaleSpan it makes and in the locales it applies to a TextPaint, comparing each with the
 * platform list built from the same tags.
 */
package text.locale

import android.text.TextPaint
import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.LocaleList
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TextLocalesTest {
    @Test
    fun spanAndPaintKeepTheListOrder() {
        val locales = LocaleList("fr-FR,en-US")
        val expected = android.os.LocaleList.forLanguageTags("fr-FR,en-US")
        val paint = TextPaint()

        TextLocales.applyTextLocales(paint, locales)

        assertEquals(expected, (TextLocales.toLocaleSpan(locales) as LocaleSpan).locales)
        assertEquals(expected, paint.textLocales)
    }
}
