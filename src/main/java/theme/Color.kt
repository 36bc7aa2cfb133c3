package theme

import androidx.compose.ui.graphics.Color

/** Background of the navigation drawer's header, behind the app icon, name and version. */
val DrawerHeaderBackground = Color(0xFF1E3A5F)
