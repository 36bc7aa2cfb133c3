/*
 * Provides the app's Material 3 colour scheme and the shared corner shape for dialogs; the scheme
 * is chosen from a dark flag that defaults to the system setting.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** Shape of the app's dialogs (consent notice, rate prompt). */
val dialogShape = RoundedCornerShape(16.dp)

/** The app's Material 3 theme, following the system's dark setting unless told otherwise. */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Uses the library's default light and dark schemes; typography and shapes stay at
    // MaterialTheme's defaults.
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content
    )
}
