/*
 * Converts a compose LocaleList to a platform android.os.LocaleList in the same order, then either
 * wraps it in a LocaleSpan or sets it on a TextPaint.
 */
package text.locale

import android.text.TextPaint
import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.LocaleList

object TextLocales {

    fun toLocaleSpan(localeList: LocaleList): Any {
        val localeArray = localeList.map { it.toJavaLocale() }.toTypedArray()
        val platformLocaleList = android.os.LocaleList(*localeArray)
        return LocaleSpan(platformLocaleList)
    }

    /**
     * TextPaint.textLocales needs API 24, so callers must check the level first.
     */
    @Suppress("NewApi")
    fun applyTextLocales(textPaint: TextPaint, localeList: LocaleList) {
        val localeArray = localeList.map { it.toJavaLocale() }.toTypedArray()
        textPaint.textLocales = android.os.LocaleList(*localeArray)
    }
}
