/*
 * Holds one entry of a clock settings list: an icon, an icon for the selected look and a selected
 * flag, with equality, hashing and text built from all three in that order.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class ClockSettingsListItem {
    private String icon;
    private String iconSelected;
    private boolean isSelected;

    public ClockSettingsListItem(String icon, String iconSelected, boolean isSelected) {
        // These checks reject null for both strings, which hashCode relies on.
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(iconSelected, "iconSelected");
        this.icon = icon;
        this.iconSelected = iconSelected;
        this.isSelected = isSelected;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getIconSelected() {
        return this.iconSelected;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Checks icon, then iconSelected, then the flag, returning false at the first difference;
     * areEqual compares the strings by content.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof ClockSettingsListItem)) {
                return false;
            } else {
                ClockSettingsListItem that = (ClockSettingsListItem) other;
                if (!Intrinsics.areEqual(this.icon, that.icon)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.iconSelected, that.iconSelected)) {
                    return false;
                } else {
                    return this.isSelected == that.isSelected;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Dereferences icon and iconSelected, so neither may be null here.
        // For example, icon "a" (97), iconSelected "b" (98) and selected true give (97*31+98)*31+1
        // = 96256.
        int result = (this.icon.hashCode() * 31 + this.iconSelected.hashCode()) * 31;
        return result + (this.isSelected ? 1 : 0);
    }

    @Override
    public String toString() {
        // For example, icon a, iconSelected b and selected true print as
        // ClockSettingsListItem(icon=a, iconSelected=b, isSelected=true).
        return "ClockSettingsListItem(icon=" + this.icon + ", iconSelected=" + this.iconSelected + ", isSelected=" + this.isSelected + ')';
    }
}
