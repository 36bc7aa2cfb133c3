/*
 * STAND-IN, not the real thing: a plain replacement for FirebaseCrashlytics of the Firebase
 * Crashlytics SDK, which no package registry reachable from this build serves. It carries only the
 * members this app calls, written from those call sites, and sends nothing anywhere: a recorded
 * exception is written to the Android log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Logs the throwable, with its stack trace, as a non-fatal. */
    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recordException (non-fatal)", throwable);
    }
}
