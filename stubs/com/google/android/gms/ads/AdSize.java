/*
 * STAND-IN, not the real thing: a plain replacement for a class of the Google Mobile Ads SDK
 * (play-services-ads), which no package registry reachable from this build serves. It carries only
 * the members this app calls, in the form the app calls them (the obfuscated one-letter names
 * included), written from those call sites. It shows no ads: loads answer "no fill" unless a test
 * hands an ad in first.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/** A banner size; only its height in dp is read. */
public class AdSize {
    /**
     * Only the height is kept; the real AdSize also reports its width.
     */
    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /**
     * Anchored adaptive banner size for a width in dp; -1 (or any width below 1) means the full
     * screen width. Narrow screens get a 50dp banner, screens at least 728dp wide a 90dp one.
     */
    public static AdSize a(Context context, int widthDp) {
        if (widthDp < 1) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            widthDp = Math.round(metrics.widthPixels / metrics.density);
        }
        return new AdSize(widthDp >= 728 ? 90 : 50);
    }

    /** Height in dp. */
    public int b() {
        return heightDp;
    }
}
