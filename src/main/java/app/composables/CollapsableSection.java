package app.composables;

import java.util.List;

import t9.n_2;

/**
 * Holds one section's title, rows, icon and optional link. Only link may be null: hashCode treats
 * a null link as 0. The rows list is stored as passed, not copied, so later changes to it show up
 * in equals and hashCode.
 */
public final class CollapsableSection {
    private final String title;
    private final List<String> rows;
    private final d1.c_2 icon;
    private final String link;

    public CollapsableSection(String title, List<String> rows, d1.c_2 icon, String link) {
        n_2.g(title, "title");
        n_2.g(rows, "rows");
        n_2.g(icon, "icon");
        this.title = title;
        this.rows = rows;
        this.icon = icon;
        this.link = link;
    }

    public final d1.c_2 getIcon() {
        return icon;
    }

    public final List<String> getRows() {
        return rows;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Two sections are equal only when all four fields match, link included, even though link has
     * no getter.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CollapsableSection)) {
            return false;
        }
        CollapsableSection other = (CollapsableSection) o;
        if (!n_2.c(title, other.title)) {
            return false;
        }
        if (!n_2.c(rows, other.rows)) {
            return false;
        }
        if (!n_2.c(icon, other.icon)) {
            return false;
        }
        if (!n_2.c(link, other.link)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 and int overflow wrapping. With title, rows and
        // icon hashes 1, 2, 3 and a null link, this gives ((1*31+2)*31+3)*31 = 31806.
        int result = ((title.hashCode() * 31 + rows.hashCode()) * 31 + icon.hashCode()) * 31;
        String link = this.link;
        return result + (link == null ? 0 : link.hashCode());
    }

    @Override
    public String toString() {
        return "CollapsableSection(title=" + title + ", rows=" + rows + ", icon=" + icon + ", link=" + link + ")";
    }
}
