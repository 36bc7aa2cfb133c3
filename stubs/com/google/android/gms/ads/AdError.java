/*
 * STAND-IN, not the real thing: a plain replacement for a class of the Google Mobile Ads SDK
 * (play-services-ads), which no package registry reachable from this build serves. It carries only
 * the members this app calls, in the form the app calls them (the obfuscated one-letter names
 * included), written from those call sites. It shows no ads: loads answer "no fill" unless a test
 * hands an ad in first.
 */
package com.google.android.gms.ads;

/** An error reported by a load or a show. */
public class AdError {
    private final int code;
    private final String message;
    private final AdError cause;

    /**
     * Takes no error domain, unlike the SDK's AdError, whose constructors require a domain string.
     */
    public AdError(int code, String message, AdError cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    /** The underlying error, or null. */
    public AdError a() {
        return cause;
    }

    /** The error code. */
    public int b() {
        return code;
    }

    /** The reason, in words. */
    public String d() {
        return message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(code=" + code + ", message=" + message + ")";
    }
}
