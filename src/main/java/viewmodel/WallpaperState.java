package viewmodel;

import h9.q_2;

import j0.v0_2;
import j0.z1_2;

import java.util.List;

import t9.n_2;

/**
 * Every subclass shown passes mask 1, so title is always a fresh z1_2.e(null, ...) holder and
 * never a caller's value. No subclass compares title in equals.
 */
public abstract class WallpaperState {
    private final v0_2<String> title;

    private WallpaperState(v0_2<String> title) {
        this.title = title;
    }

    /**
     * The marker argument is ignored and only separates this overload's signature.
     */
    public WallpaperState(v0_2 title, t9.g_2 marker) {
        this(title);
    }

    public final v0_2<String> getTitle() {
        return this.title;
    }

    // Bits set in mask select the default value for the matching parameter.
    public WallpaperState(v0_2 title, int mask, t9.g_2 marker) {
        // Only bit 1 is read here. Other mask bits have no effect.
        this(
                (mask & 1) != 0 ? z1_2.e(null, null, 2, null) : title,
                null
        );
    }

    public static final class ShowingWallpaperClockEffects extends WallpaperState {
        private final List<ClockSettingsListItem> clockEffectsList;

        public ShowingWallpaperClockEffects(List<ClockSettingsListItem> clockEffectsList) {
            // Title is always defaulted. Only the list is kept, and equality and hashCode depend
            // on it alone.
            super(null, 1, null);
            n_2.g(clockEffectsList, "clockEffectsList");
            this.clockEffectsList = clockEffectsList;
        }

        /**
         * Bit 1 replaces the argument with q_2.k(), so the given list is ignored.
         */
        public ShowingWallpaperClockEffects(List clockEffectsList, int mask, t9.g_2 marker) {
            this(
                    (mask & 1) != 0 ? q_2.k() : clockEffectsList
            );
        }

        public ShowingWallpaperClockEffects() {
            // Mask 1 means the null argument is never used. The list comes from q_2.k().
            this(null, 1, null);
        }

        public final List<ClockSettingsListItem> getClockEffectsList() {
            return this.clockEffectsList;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof ShowingWallpaperClockEffects)) {
                    return false;
                } else {
                    ShowingWallpaperClockEffects that = (ShowingWallpaperClockEffects) other;
                    return n_2.c(this.clockEffectsList, that.clockEffectsList);
                }
            }
        }

        @Override
        public int hashCode() {
            // Dereferences the list, so it must not be null.
            return this.clockEffectsList.hashCode();
        }

        @Override
        public String toString() {
            return "ShowingWallpaperClockEffects(clockEffectsList=" + this.clockEffectsList + ')';
        }
    }

    public static final class ShowingWallpaperClockTypes extends WallpaperState {
        private final List<ClockSettingsListItem> clockSkinList;
        private final v0_2<Boolean> switchDateValue;
        private final v0_2<Boolean> switchBackgroundValue;
        private final v0_2<Boolean> switch24hValue;
        private final v0_2<Boolean> is24hSwitchEnabled;
        private final v0_2<Boolean> isBackgroundSwitchEnabled;

        public ShowingWallpaperClockTypes(List<ClockSettingsListItem> clockSkinList, v0_2<Boolean> switchDateValue, v0_2<Boolean> switchBackgroundValue, v0_2<Boolean> switch24hValue,
                                   v0_2<Boolean> is24hSwitchEnabled, v0_2<Boolean> isBackgroundSwitchEnabled) {
            super(null, 1, null);
            n_2.g(clockSkinList, "clockSkinList");
            n_2.g(switchDateValue, "switchDateValue");
            n_2.g(switchBackgroundValue, "switchBackgroundValue");
            n_2.g(switch24hValue, "switch24hValue");
            n_2.g(is24hSwitchEnabled, "is24hSwitchEnabled");
            n_2.g(isBackgroundSwitchEnabled, "isBackgroundSwitchEnabled");
            this.clockSkinList = clockSkinList;
            this.switchDateValue = switchDateValue;
            this.switchBackgroundValue = switchBackgroundValue;
            this.switch24hValue = switch24hValue;
            this.is24hSwitchEnabled = is24hSwitchEnabled;
            this.isBackgroundSwitchEnabled = isBackgroundSwitchEnabled;
        }

        public ShowingWallpaperClockTypes(List clockSkinList, v0_2 switchDateValue, v0_2 switchBackgroundValue, v0_2 switch24hValue, v0_2 is24hSwitchEnabled, v0_2 isBackgroundSwitchEnabled, int mask, t9.g_2 marker) {
            // Mask bits: 1 list, 2 date, 4 background, 8 24h, 16 is24hSwitchEnabled, 32
            // isBackgroundSwitchEnabled. Each defaulted holder starts at FALSE, and the list
            // default is q_2.k(). For example, mask 6 defaults only the date and background
            // switches.
            this(
                    (mask & 1) != 0 ? q_2.k() : clockSkinList,
                    (mask & 2) != 0 ? z1_2.e(Boolean.FALSE, null, 2, null) : switchDateValue,
                    (mask & 4) != 0 ? z1_2.e(Boolean.FALSE, null, 2, null) : switchBackgroundValue,
                    (mask & 8) != 0 ? z1_2.e(Boolean.FALSE, null, 2, null) : switch24hValue,
                    (mask & 16) != 0 ? z1_2.e(Boolean.FALSE, null, 2, null) : is24hSwitchEnabled,
                    (mask & 32) != 0 ? z1_2.e(Boolean.FALSE, null, 2, null) : isBackgroundSwitchEnabled
            );
        }

        public ShowingWallpaperClockTypes() {
            // 63 = 1+2+4+8+16+32 sets all six bits, so all the null arguments are replaced before
            // the main constructor sees them.
            this(null, null, null, null, null, null, 63, null);
        }

        public final List<ClockSettingsListItem> getClockSkinList() {
            return this.clockSkinList;
        }

        public final v0_2<Boolean> getSwitch24hValue() {
            return this.switch24hValue;
        }

        public final v0_2<Boolean> getSwitchBackgroundValue() {
            return this.switchBackgroundValue;
        }

        public final v0_2<Boolean> getSwitchDateValue() {
            return this.switchDateValue;
        }

        public final v0_2<Boolean> getIs24hSwitchEnabled() {
            return this.is24hSwitchEnabled;
        }

        public final v0_2<Boolean> getIsBackgroundSwitchEnabled() {
            return this.isBackgroundSwitchEnabled;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof ShowingWallpaperClockTypes)) {
                    return false;
                } else {
                    ShowingWallpaperClockTypes that = (ShowingWallpaperClockTypes) other;
                    if (!n_2.c(this.clockSkinList, that.clockSkinList)) {
                        return false;
                    } else if (!n_2.c(this.switchDateValue, that.switchDateValue)) {
                        return false;
                    } else if (!n_2.c(this.switchBackgroundValue, that.switchBackgroundValue)) {
                        return false;
                    } else if (!n_2.c(this.switch24hValue, that.switch24hValue)) {
                        return false;
                    } else if (!n_2.c(this.is24hSwitchEnabled, that.is24hSwitchEnabled)) {
                        return false;
                    } else {
                        return n_2.c(this.isBackgroundSwitchEnabled, that.isBackgroundSwitchEnabled);
                    }
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds the six fields in the same order equals checks them. Every field is
            // dereferenced, so none may be null.
            int listHash = this.clockSkinList.hashCode();
            int result = listHash * 31;
            int dateHash = this.switchDateValue.hashCode();
            result = (result + dateHash) * 31 + this.switchBackgroundValue.hashCode();
            result = (result * 31 + this.switch24hValue.hashCode()) * 31 + this.is24hSwitchEnabled.hashCode();
            return result * 31 + this.isBackgroundSwitchEnabled.hashCode();
        }

        @Override
        public String toString() {
            return "ShowingWallpaperClockTypes(clockSkinList=" + this.clockSkinList + ", switchDateValue=" + this.switchDateValue + ", switchBackgroundValue=" + this.switchBackgroundValue + ", switch24hValue=" + this.switch24hValue + ", is24hSwitchEnabled=" + this.is24hSwitchEnabled + ", isBackgroundSwitchEnabled=" + this.isBackgroundSwitchEnabled + ')';
        }
    }

    public static final class WallpaperSetSuccess extends WallpaperState {
        private final boolean isAnimationPlaying;
        private final boolean showRateDialog;

        /**
         * Positional arguments are kept as given. The masked overload supplies defaults instead.
         */
        public WallpaperSetSuccess(boolean isAnimationPlaying, boolean showRateDialog) {
            super(null, 1, null);
            this.isAnimationPlaying = isAnimationPlaying;
            this.showRateDialog = showRateDialog;
        }

        public WallpaperSetSuccess(boolean isAnimationPlaying, boolean showRateDialog, int mask, t9.g_2 marker) {
            // The defaults differ: bit 1 makes isAnimationPlaying true and bit 2 makes
            // showRateDialog false.
            this(
                    (mask & 1) != 0 ? true : isAnimationPlaying,
                    (mask & 2) != 0 ? false : showRateDialog
            );
        }

        public WallpaperSetSuccess() {
            // Mask 3 yields (true, false), so a default success starts with the animation playing
            // and no rate dialog.
            this(false, false, 3, null);
        }

        public final boolean getShowRateDialog() {
            return this.showRateDialog;
        }

        public final boolean isAnimationPlaying() {
            return this.isAnimationPlaying;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof WallpaperSetSuccess)) {
                    return false;
                } else {
                    WallpaperSetSuccess that = (WallpaperSetSuccess) other;
                    if (this.isAnimationPlaying != that.isAnimationPlaying) {
                        return false;
                    } else {
                        return this.showRateDialog == that.showRateDialog;
                    }
                }
            }
        }

        @Override
        public int hashCode() {
            boolean playing = this.isAnimationPlaying;
            int playingHash = playing ? 1 : 0;
            // The four combinations hash to distinct values: (true,true)=32, (true,false)=31,
            // (false,true)=1, (false,false)=0.
            int result = playingHash * 31;
            int rateHash = this.showRateDialog ? 1 : 0;
            return result + rateHash;
        }

        @Override
        public String toString() {
            return "WallpaperSetSuccess(isAnimationPlaying=" + this.isAnimationPlaying + ", showRateDialog=" + this.showRateDialog + ')';
        }
    }
}
