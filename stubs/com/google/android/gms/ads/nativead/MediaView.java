/*
 * STAND-IN, not the real thing: a plain replacement for a class of the Google Mobile Ads SDK
 * (play-services-ads), which no package registry reachable from this build serves. It carries only
 * the members this app calls, in the form the app calls them (the obfuscated one-letter names
 * included), written from those call sites. It shows no ads: loads answer "no fill" unless a test
 * hands an ad in first.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The slot for an ad's main media, inflatable from XML. This stand-in leaves it empty. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
