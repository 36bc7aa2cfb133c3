/*
 * Bridges HTML text into Compose by wrapping a platform TextView whose text, colour, size and
 * gravity are refreshed from the composable's arguments.
 */
package app.composables

import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/**
 * Shows [text] as HTML (bold, line breaks, entities) in a platform TextView, which Compose's Text
 * cannot render. An unspecified [color] falls back to the theme's onSurface; an unspecified
 * [fontSize] keeps the TextView's default size. [gravity] takes android.view.Gravity flags.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    gravity: Int = Gravity.START
) {
    // Resolved here because MaterialTheme can only be read during composition, not inside the
    // view's update block.
    val textColor = color.takeOrElse { MaterialTheme.colorScheme.onSurface }

    // factory builds the TextView once; update runs after that and again on recomposition, so
    // changed arguments reach the same view.
    AndroidView(
        factory = { context -> TextView(context) },
        modifier = modifier,
        update = { textView ->
            textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            textView.setTextColor(textColor.toArgb())
            if (fontSize.isSp) {
                // Only sp sizes are applied: 14.sp sets 14 scaled pixels, while an Unspecified or
                // em size leaves the current size.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
            }
            textView.gravity = gravity
        }
    )
}
