/*
 * Models the wallpaper screen as an abstract base holding a title holder and three nested states:
 * a list of clock effect items, a list of clock skins with five switch holders, and a success
 * state with two flags. Each nested state has a main constructor, a mask constructor that swaps in
 * a default for each argument whose bit is set, and a no-argument constructor that sets every bit
 * it uses. Equality, hashing and toString in each use only that state's own fields, in declaration
 * order.
 */
package viewmodel;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every subclass shown passes mask 1, so title is always a fresh mutableStateOf(null) holder and
 * never a caller's value. No subclass compares title in equals.
 */
public abstract class WallpaperState {
    /**
     * Final, so the holder set by the constructor stays for the object's life; only its value can
     * change.
     */
    private final MutableState<String> title;

    private WallpaperState(MutableState<String> title) {
        this.title = title;
    }

    /**
     * Forwards title unchanged to the private constructor, with no defaulting.
     */
    public WallpaperState(MutableState title, DefaultConstructorMarker marker) {
        this(title);
    }

    public final MutableState<String> getTitle() {
        return this.title;
    }

    // Bits set in mask select the default value for the matching parameter.
    public WallpaperState(MutableState title, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is tested, so mask 0 keeps the caller's holder, possibly null, and any higher
        // bits are ignored.
        this(
                (mask & 1) != 0 ? SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy()) : title,
                null
        );
    }

    public static final class ShowingWallpaperClockEffects extends WallpaperState {
        /**
         * Stored as the caller passed it, with no copy, so later changes to that list show up here
         * and in equals.
         */
        private final List<ClockSettingsListItem> clockEffectsList;

        public ShowingWallpaperClockEffects(List<ClockSettingsListItem> clockEffectsList) {
            // Java runs the super call first, so the title holder exists before the null check
            // below can reject clockEffectsList.
            super(null, 1, null);
            Intrinsics.checkNotNullParameter(clockEffectsList, "clockEffectsList");
            this.clockEffectsList = clockEffectsList;
        }

        /**
         * Bit 1 replaces the argument with CollectionsKt.emptyList(), so the given list is ignored.
         */
        public ShowingWallpaperClockEffects(List clockEffectsList, int mask, DefaultConstructorMarker marker) {
            // With mask 0 the list passes through, so a null list then fails the null check in the
            // main constructor.
            this(
                    (mask & 1) != 0 ? CollectionsKt.emptyList() : clockEffectsList
            );
        }

        public ShowingWallpaperClockEffects() {
            // Mask 1 means the null argument is never used. The list comes from CollectionsKt.emptyList().
            this(null, 1, null);
        }

        /**
         * Returns the stored list itself, which may be the shared list from
         * CollectionsKt.emptyList().
         */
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
                    // areEqual falls back to List.equals, so lists match when they hold equal
                    // ClockSettingsListItem entries in the same order.
                    return Intrinsics.areEqual(this.clockEffectsList, that.clockEffectsList);
                }
            }
        }

        @Override
        public int hashCode() {
            // The constructor's null check keeps this from dereferencing null; an empty list
            // hashes to 1 under the List contract.
            return this.clockEffectsList.hashCode();
        }

        @Override
        public String toString() {
            return "ShowingWallpaperClockEffects(clockEffectsList=" + this.clockEffectsList + ')';
        }
    }

    public static final class ShowingWallpaperClockTypes extends WallpaperState {
        private final List<ClockSettingsListItem> clockSkinList;
        /**
         * Each holder is stored as given, so a value set through a getter's holder is seen by
         * every other user of the same holder.
         */
        private final MutableState<Boolean> switchDateValue;
        private final MutableState<Boolean> switchBackgroundValue;
        private final MutableState<Boolean> switch24hValue;
        private final MutableState<Boolean> is24hSwitchEnabled;
        private final MutableState<Boolean> isBackgroundSwitchEnabled;

        public ShowingWallpaperClockTypes(List<ClockSettingsListItem> clockSkinList, MutableState<Boolean> switchDateValue, MutableState<Boolean> switchBackgroundValue, MutableState<Boolean> switch24hValue,
                                   MutableState<Boolean> is24hSwitchEnabled, MutableState<Boolean> isBackgroundSwitchEnabled) {
            super(null, 1, null);
            // Checks run in parameter order, so when several arguments are null the first one
            // listed is the one reported.
            Intrinsics.checkNotNullParameter(clockSkinList, "clockSkinList");
            Intrinsics.checkNotNullParameter(switchDateValue, "switchDateValue");
            Intrinsics.checkNotNullParameter(switchBackgroundValue, "switchBackgroundValue");
            Intrinsics.checkNotNullParameter(switch24hValue, "switch24hValue");
            Intrinsics.checkNotNullParameter(is24hSwitchEnabled, "is24hSwitchEnabled");
            Intrinsics.checkNotNullParameter(isBackgroundSwitchEnabled, "isBackgroundSwitchEnabled");
            this.clockSkinList = clockSkinList;
            this.switchDateValue = switchDateValue;
            this.switchBackgroundValue = switchBackgroundValue;
            this.switch24hValue = switch24hValue;
            this.is24hSwitchEnabled = is24hSwitchEnabled;
            this.isBackgroundSwitchEnabled = isBackgroundSwitchEnabled;
        }

        public ShowingWallpaperClockTypes(List clockSkinList, MutableState switchDateValue, MutableState switchBackgroundValue, MutableState switch24hValue, MutableState is24hSwitchEnabled, MutableState isBackgroundSwitchEnabled, int mask, DefaultConstructorMarker marker) {
            // Mask bits: 1 list, 2 date, 4 background, 8 24h, 16 is24hSwitchEnabled, 32
            // isBackgroundSwitchEnabled. Each defaulted holder starts at FALSE, and the list
            // default is CollectionsKt.emptyList(). For example, mask 6 defaults only the date and background
            // switches.
            this(
                    (mask & 1) != 0 ? CollectionsKt.emptyList() : clockSkinList,
                    (mask & 2) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : switchDateValue,
                    (mask & 4) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : switchBackgroundValue,
                    (mask & 8) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : switch24hValue,
                    (mask & 16) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : is24hSwitchEnabled,
                    (mask & 32) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : isBackgroundSwitchEnabled
            );
        }

        public ShowingWallpaperClockTypes() {
            // 63 is 1+2+4+8+16+32, setting all six bits, so this yields an empty list and five new
            // holders starting at FALSE; the null arguments are never used.
            this(null, null, null, null, null, null, 63, null);
        }

        public final List<ClockSettingsListItem> getClockSkinList() {
            return this.clockSkinList;
        }

        /**
         * These getters return the holders themselves, not their Boolean values.
         */
        public final MutableState<Boolean> getSwitch24hValue() {
            return this.switch24hValue;
        }

        public final MutableState<Boolean> getSwitchBackgroundValue() {
            return this.switchBackgroundValue;
        }

        public final MutableState<Boolean> getSwitchDateValue() {
            return this.switchDateValue;
        }

        public final MutableState<Boolean> getIs24hSwitchEnabled() {
            return this.is24hSwitchEnabled;
        }

        public final MutableState<Boolean> getIsBackgroundSwitchEnabled() {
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
                    // Compares the list, then each holder in declaration order, returning false at
                    // the first mismatch; holders are compared as objects, not by reading their
                    // values.
                    if (!Intrinsics.areEqual(this.clockSkinList, that.clockSkinList)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.switchDateValue, that.switchDateValue)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.switchBackgroundValue, that.switchBackgroundValue)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.switch24hValue, that.switch24hValue)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.is24hSwitchEnabled, that.is24hSwitchEnabled)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.isBackgroundSwitchEnabled, that.isBackgroundSwitchEnabled);
                    }
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds the six fields into a 31-based polynomial in the same order as equals, with
            // int overflow wrapping; with an empty list the first factor starts from 1, the
            // empty-list hash.
            int result = (this.clockSkinList.hashCode() * 31 + this.switchDateValue.hashCode()) * 31 + this.switchBackgroundValue.hashCode();
            result = (result * 31 + this.switch24hValue.hashCode()) * 31 + this.is24hSwitchEnabled.hashCode();
            return result * 31 + this.isBackgroundSwitchEnabled.hashCode();
        }

        @Override
        public String toString() {
            // Holders print through their own toString, not as bare Boolean values.
            return "ShowingWallpaperClockTypes(clockSkinList=" + this.clockSkinList + ", switchDateValue=" + this.switchDateValue + ", switchBackgroundValue=" + this.switchBackgroundValue + ", switch24hValue=" + this.switch24hValue + ", is24hSwitchEnabled=" + this.is24hSwitchEnabled + ", isBackgroundSwitchEnabled=" + this.isBackgroundSwitchEnabled + ')';
        }
    }

    public static final class WallpaperSetSuccess extends WallpaperState {
        /**
         * Both flags are final, so a changed outcome needs a new WallpaperSetSuccess.
         */
        private final boolean isAnimationPlaying;
        private final boolean showRateDialog;

        public WallpaperSetSuccess(boolean isAnimationPlaying, boolean showRateDialog) {
            super(null, 1, null);
            this.isAnimationPlaying = isAnimationPlaying;
            this.showRateDialog = showRateDialog;
        }

        public WallpaperSetSuccess(boolean isAnimationPlaying, boolean showRateDialog, int mask, DefaultConstructorMarker marker) {
            // Bit 1 defaults isAnimationPlaying to true and bit 2 defaults showRateDialog to
            // false; for example, mask 1 with arguments false and true yields true and true.
            this(
                    (mask & 1) != 0 ? true : isAnimationPlaying,
                    (mask & 2) != 0 ? false : showRateDialog
            );
        }

        public WallpaperSetSuccess() {
            // Mask 3 sets both bits, so the false, false arguments are ignored and the result has
            // isAnimationPlaying true and showRateDialog false.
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
            // Only four results occur: both true gives 32, animation only 31, rate dialog only 1
            // and neither 0, so distinct flag pairs never collide.
            return (this.isAnimationPlaying ? 1 : 0) * 31 + (this.showRateDialog ? 1 : 0);
        }

        @Override
        public String toString() {
            // For the no-argument constructor this prints
            // WallpaperSetSuccess(isAnimationPlaying=true, showRateDialog=false).
            return "WallpaperSetSuccess(isAnimationPlaying=" + this.isAnimationPlaying + ", showRateDialog=" + this.showRateDialog + ')';
        }
    }
}
