/*
 * Models background states as an abstract base with three nested subclasses: the singletons Hidden
 * and Idle, and ShowingFilterBackground, which carries a bitmap and a grayscale flag. The private
 * base constructor is reached through the public marker constructors, and each nested subclass's
 * instance gets its own new title and enabled holders from the mask constructor. Subclass equality
 * and hashing look only at the subclass's own fields.
 */
package viewmodel;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for background states. Title and enabled are MutableState holders, and title cannot be reassigned
 * after construction.
 */
public abstract class BackgroundState {
    private final MutableState<String> title;
    /**
     * Not final, yet only the constructor assigns it here.
     */
    private MutableState<Boolean> enabled;

    private BackgroundState(MutableState<String> title, MutableState<Boolean> enabled) {
        this.title = title;
        this.enabled = enabled;
    }

    public BackgroundState(MutableState title, MutableState enabled, DefaultConstructorMarker marker) {
        this(title, enabled);
    }

    public final MutableState<String> getTitle() {
        return this.title;
    }

    /**
     * Returns the holder itself, so callers read or set the flag through its value.
     */
    public final MutableState<Boolean> isEnabled() {
        return this.enabled;
    }

    // Bits set in mask select the default value for the matching parameter.
    public BackgroundState(MutableState title, MutableState enabled, int mask, DefaultConstructorMarker marker) {
        // Mask 3, which every subclass shown passes, replaces both arguments: title gets a
        // mutableStateOf(null) holder and enabled a mutableStateOf(FALSE) holder. Mask 1 or 2
        // replaces only one.
        this(
                (mask & 1) != 0 ? SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy()) : title,
                (mask & 2) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : enabled,
                null
        );
    }

    public static final class Hidden extends BackgroundState {
        public static final Hidden INSTANCE;

        static {
            // Built once during class initialization; the private constructor leaves INSTANCE as
            // the one instance outside code can get.
            INSTANCE = new Hidden();
        }

        private Hidden() {
            super(null, null, 3, null);
        }
    }

    public static final class ShowingFilterBackground extends BackgroundState {
        /**
         * setBitmapWithEffect can replace this, which changes equals and hashCode, so an instance
         * should not be changed while it is a key in a hash-based collection.
         */
        private Bitmap bitmapWithEffect;
        private boolean isBitmapGrayscale;

        public ShowingFilterBackground(Bitmap bitmapWithEffect, boolean isBitmapGrayscale) {
            super(null, null, 3, null);
            this.bitmapWithEffect = bitmapWithEffect;
            this.isBitmapGrayscale = isBitmapGrayscale;
        }

        public final Bitmap getBitmapWithEffect() {
            return this.bitmapWithEffect;
        }

        public final boolean isBitmapGrayscale() {
            return this.isBitmapGrayscale;
        }

        public final void setBitmapWithEffect(Bitmap bitmapWithEffect) {
            this.bitmapWithEffect = bitmapWithEffect;
        }

        /**
         * Compares bitmap and flag only; the title and enabled holders are ignored, so two
         * instances with equal fields match even though their holders differ.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof ShowingFilterBackground)) {
                    return false;
                } else {
                    ShowingFilterBackground that = (ShowingFilterBackground) other;
                    if (!Intrinsics.areEqual(this.bitmapWithEffect, that.bitmapWithEffect)) {
                        return false;
                    } else {
                        return this.isBitmapGrayscale == that.isBitmapGrayscale;
                    }
                }
            }
        }

        @Override
        public int hashCode() {
            int bitmapHash = this.bitmapWithEffect == null ? 0 : this.bitmapWithEffect.hashCode();
            // For example, a null bitmap with grayscale true hashes to 0*31+1 = 1.
            return bitmapHash * 31 + (this.isBitmapGrayscale ? 1 : 0);
        }

        @Override
        public String toString() {
            return "ShowingFilterBackground(bitmapWithEffect=" + this.bitmapWithEffect + ", isBitmapGrayscale=" + this.isBitmapGrayscale + ')';
        }
    }

    public static final class Idle extends BackgroundState {
        public static final Idle INSTANCE;

        static {
            INSTANCE = new Idle();
        }

        private Idle() {
            super(null, null, 3, null);
        }
    }
}
