/*
 * STAND-IN, not the real thing: a plain replacement for a class of the Google Mobile Ads SDK
 * (play-services-ads), which no package registry reachable from this build serves. It carries only
 * the members this app calls, in the form the app calls them (the obfuscated one-letter names
 * included), written from those call sites. It shows no ads: loads answer "no fill" unless a test
 * hands an ad in first.
 */
package com.google.android.gms.ads.nativead;

/**
 * Options for native loads. The callers set two of them by obfuscated name only; what each means
 * in the real SDK is not known from the callers, so they are kept as given and nothing reads them.
 */
public class NativeAdOptions {
    private final boolean e;
    private final int c;

    private NativeAdOptions(boolean e, int c) {
        this.e = e;
        this.c = c;
    }

    public static class Builder {
        private boolean e;
        private int c;

        public Builder() {
        }

        public Builder e(boolean value) {
            this.e = value;
            return this;
        }

        public Builder c(int value) {
            this.c = value;
            return this;
        }

        /** Build. */
        public NativeAdOptions a() {
            return new NativeAdOptions(e, c);
        }
    }
}
