/*
 * Holds a title, a list of string rows, an icon and an optional link. equals, hashCode and
 * toString cover all four fields, including link, which has no getter.
 */
package app.composables;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CollapsableSection {
    private final String title;
    private final List<String> rows;
    private final ImageVector icon;
    private final String link;

    /**
     * title, rows and icon are rejected when null, while link may be null. The rows list is stored
     * as passed, so later changes to it show in getRows, equals and hashCode.
     */
    public CollapsableSection(String title, List<String> rows, ImageVector icon, String link) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(rows, "rows");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.title = title;
        this.rows = rows;
        this.icon = icon;
        this.link = link;
    }

    public final ImageVector getIcon() {
        return icon;
    }

    public final List<String> getRows() {
        return rows;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CollapsableSection)) {
            return false;
        }
        CollapsableSection other = (CollapsableSection) o;
        // Intrinsics.areEqual treats two nulls as equal. That matters only for link, the one field
        // allowed to be null.
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(rows, other.rows)) {
            return false;
        }
        if (!Intrinsics.areEqual(icon, other.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(link, other.link)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with title, rows and icon hashes of 1, 2 and 3, ((1*31+2)*31+3)*31 =
        // 31806. A null link adds 0, so the hash is 31806. int overflow wraps silently.
        int result = ((title.hashCode() * 31 + rows.hashCode()) * 31 + icon.hashCode()) * 31;
        return result + (link == null ? 0 : link.hashCode());
    }

    @Override
    public String toString() {
        return "CollapsableSection(title=" + title + ", rows=" + rows + ", icon=" + icon + ", link=" + link + ")";
    }
}
