/*
 * Builds the navigation drawer's content in Compose: a header with the app icon, name and version,
 * then a lazy list of six sections made from string resources. Each section's position in the list
 * decides what a click on its header does, so getDataForExpandableList and CollapsableLazyColumn
 * must keep the same order. The first three sections expand to show one HTML row each through
 * HtmlText. The last three start a link or share intent. openLink and shareApp take a plain
 * Context, so they work outside composition too.
 */
package app.composables

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Wallpaper
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltalio.clockwallpaperlockscreen.R

import theme.AppTheme
import theme.DrawerHeaderBackground

/** Page opened by the privacy policy section (index 3). */
private const val PRIVACY_POLICY_URL = "https://apps.example/homepage/privacy-policy/"

/** Developer's store page, opened by the more apps section (index 5). */
private const val DEVELOPER_PAGE_URL = "https://play.google.com/store/apps/developer?id=Sample+Studio"

/** Store page prefix; the running package id is appended when sharing. */
private const val STORE_DETAILS_URL = "https://play.google.com/store/apps/details?id="

/** Version shown under the app name in the drawer header. */
private const val APP_VERSION_LABEL = "v2.1"

/**
 * Drawer content, meant to sit inside a ModalDrawerSheet: the header followed by the section
 * list, in the app's light theme. [onLinkClick] is called before any link or share action, so the
 * caller can close the drawer first.
 */
@Composable
fun NavigationDrawerContent(onLinkClick: () -> Unit) {
    // darkTheme is fixed to false, so the drawer stays light whatever the system setting, and its
    // texts and icons take the light onSurface colour.
    AppTheme(darkTheme = false) {
        Column {
            DrawerHeader()
            DrawerBody(onLinkClick)
        }
    }
}

/** App icon, app name and version on the header background. */
@Composable
fun DrawerHeader() {
    Column(
        modifier = Modifier
            .background(DrawerHeaderBackground)
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty content description marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.app_icon),
            contentDescription = "",
            modifier = Modifier.size(70.dp)
        )
        Text(
            text = stringResource(R.string.app_name),
            color = Color.White,
            fontSize = 20.sp
        )
        Text(
            text = APP_VERSION_LABEL,
            color = Color.White,
            fontSize = 14.sp
        )
    }
}

/** The drawer's sections from [getDataForExpandableList], shown by [CollapsableLazyColumn]. */
@Composable
fun DrawerBody(onLinkClick: () -> Unit) {
    CollapsableLazyColumn(
        sections = getDataForExpandableList(),
        onLinkClick = onLinkClick
    )
}

/**
 * Lazy list of section headers. Every section starts collapsed; a section's rows are listed under
 * its header only while it is expanded. Sections 0-2 expand and collapse on a click, 3 opens the
 * privacy policy, 4 shares the app and 5 opens the developer's store page.
 */
@Composable
fun CollapsableLazyColumn(
    sections: List<CollapsableSection>,
    modifier: Modifier = Modifier,
    onLinkClick: () -> Unit
) {
    // One collapsed flag per section, rebuilt (all collapsed) when the sections change.
    val collapsedStates = remember(sections) { sections.map { true }.toMutableStateList() }
    // Read during composition because the click lambdas below run outside it and cannot read
    // LocalContext.
    val context = LocalContext.current

    LazyColumn(modifier) {
        // The index, not the section's content, selects the click action, so reordering the list
        // from getDataForExpandableList changes which header opens what.
        sections.forEachIndexed { index, section ->
            item(key = "header_$index") {
                NavDrawerItemHeader(
                    dataItem = section,
                    collapsed = collapsedStates[index],
                    onItemClick = {
                        when (index) {
                            // Flipping the entry in the snapshot list recomposes this LazyColumn,
                            // which adds or removes the section's rows below its header.
                            0, 1, 2 -> collapsedStates[index] = !collapsedStates[index]
                            3 -> {
                                onLinkClick()
                                openLink(PRIVACY_POLICY_URL, context)
                            }
                            4 -> {
                                onLinkClick()
                                shareApp(context)
                            }
                            // An index past 5 matches no branch, so such a header ignores clicks.
                            5 -> {
                                onLinkClick()
                                openLink(DEVELOPER_PAGE_URL, context)
                            }
                        }
                    }
                )
            }
            // A collapsed section emits only its header item; sections 3 to 5 have no rows, so
            // they would add nothing even if expanded.
            if (!collapsedStates[index]) {
                // Rows are given no key, so they are tracked by their position in the list.
                items(section.rows) { row ->
                    NavDrawerItemBody(row)
                }
            }
        }
    }
}

/**
 * Clickable section header: icon, title and a chevron (right for a section without rows, down
 * while collapsed, up while expanded), followed by a divider.
 */
@Composable
fun NavDrawerItemHeader(
    dataItem: CollapsableSection,
    collapsed: Boolean,
    onItemClick: () -> Unit
) {
    val padding = 10.dp
    val contentColor = MaterialTheme.colorScheme.onSurface

    // clickable comes before padding, so the vertical padding is part of the touch area.
    Row(
        modifier = Modifier
            .clickable { onItemClick() }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = dataItem.icon,
            contentDescription = "",
            modifier = Modifier.padding(horizontal = padding),
            tint = contentColor
        )
        // weight(1f) gives the title all the width the two icons leave, which pushes the chevron
        // to the row's end.
        Text(
            text = dataItem.title,
            modifier = Modifier
                .padding(vertical = padding)
                .weight(1f),
            color = contentColor,
            fontSize = 14.sp
        )
        // An empty row list is checked first: the privacy policy section has no rows, so it shows
        // the right chevron even though its collapsed flag stays true.
        val chevron = when {
            // The auto-mirrored arrow points left in right-to-left layouts.
            dataItem.rows.isEmpty() -> Icons.AutoMirrored.Filled.KeyboardArrowRight
            collapsed -> Icons.Default.KeyboardArrowDown
            else -> Icons.Default.KeyboardArrowUp
        }
        Icon(
            imageVector = chevron,
            contentDescription = "",
            modifier = Modifier.padding(horizontal = padding),
            tint = contentColor
        )
    }
    HorizontalDivider()
}

/** One row of an expanded section, [content] shown as HTML, followed by a divider. */
@Composable
fun NavDrawerItemBody(content: String) {
    Row {
        // No colour is passed, so the text takes the onSurface colour of the surrounding theme,
        // the light one set by NavigationDrawerContent.
        HtmlText(
            modifier = Modifier.padding(16.dp),
            text = content,
            fontSize = 12.sp,
            gravity = Gravity.START
        )
    }
    HorizontalDivider()
}

/**
 * The drawer's six sections, in this order: how to set the wallpaper, permissions, legal notice
 * (each with one HTML row), then privacy policy, share and more apps (no rows).
 */
@Composable
fun getDataForExpandableList(): List<CollapsableSection> {
    // Looked up once and used under each of the three network permission titles.
    val networkDescription = stringResource(R.string.permission_network)
    // The resource strings go into the markup without escaping, so any HTML in them is rendered by
    // HtmlText. The result is a bold heading followed by four entries, each a dash, a non-breaking
    // space, the title, a line break and its description.
    val permissionsText = "<b>" + stringResource(R.string.other) + "</b><br/>" +
        "-&nbsp;" + stringResource(R.string.permission_network_receive_data_title) + "<br/>" +
        networkDescription + "<br/>" +
        "-&nbsp;" + stringResource(R.string.permission_network_connections_title) + "<br/>" +
        networkDescription + "<br/>" +
        "-&nbsp;" + stringResource(R.string.permission_network_access_title) + "<br/>" +
        networkDescription + "<br/>" +
        "-&nbsp;" + stringResource(R.string.permission_set_wallpaper_title) + "<br/>" +
        stringResource(R.string.permission_set_wallpaper)
    // Joins the two licence paragraphs with two line breaks, so they render as separate
    // paragraphs.
    val legalNoticeText = stringResource(R.string.wallpaper_licence_1) + "<br><br>" +
        stringResource(R.string.wallpaper_licence_2)

    // The order here is the index order that CollapsableLazyColumn switches on. The empty row
    // lists of the last three sections give their headers the right-pointing chevron.
    return listOf(
        CollapsableSection(
            stringResource(R.string.title_set_wallpaper),
            listOf(stringResource(R.string.how_to_set_wallpaper)),
            Icons.Filled.Wallpaper,
            null
        ),
        CollapsableSection(
            stringResource(R.string.permissions),
            listOf(permissionsText),
            Icons.Filled.Security,
            null
        ),
        CollapsableSection(
            stringResource(R.string.legal_notice),
            listOf(legalNoticeText),
            Icons.Filled.Gavel,
            null
        ),
        CollapsableSection(
            stringResource(R.string.privacy_policy),
            emptyList(),
            Icons.Filled.PrivacyTip,
            null
        ),
        CollapsableSection(
            stringResource(R.string.share),
            emptyList(),
            Icons.Filled.Share,
            null
        ),
        CollapsableSection(
            stringResource(R.string.moreapps),
            emptyList(),
            Icons.Filled.Apps,
            null
        )
    )
}

/**
 * Opens [link] in a new task (so a non-Activity context works too). A missing browser is
 * recorded to Crashlytics instead of thrown.
 */
fun openLink(link: String, context: Context) {
    // Only ActivityNotFoundException, thrown when no app handles the view intent, is caught; any
    // other exception from startActivity still propagates.
    try {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The assignment replaces any flags already on the intent; NEW_TASK is what lets a context
        // that is not an Activity start it.
        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(browserIntent)
    } catch (e: ActivityNotFoundException) {
        // Recorded as a non-fatal report, so for the user the click simply does nothing.
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/** Opens the system share chooser with the app's store link. */
fun shareApp(context: Context) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        // The store prefix followed by the running package name, so each application id shares its
        // own store page.
        putExtra(Intent.EXTRA_TEXT, STORE_DETAILS_URL + context.packageName)
    }
    // The chooser makes the user pick the target app each time and is titled with the share
    // string; no exception is caught here.
    context.startActivity(Intent.createChooser(intent, context.resources.getString(R.string.share)))
}
