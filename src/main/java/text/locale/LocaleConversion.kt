package text.locale

import androidx.compose.ui.text.intl.Locale

/** Convert to Java's [java.util.Locale] from compose's UI locale. */
fun Locale.toJavaLocale(): java.util.Locale = platformLocale
