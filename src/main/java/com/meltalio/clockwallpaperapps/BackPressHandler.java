/*
 * Wraps SplashActivity.onBackPressed as a no-argument function object, so the splash composable
 * can trigger the activity's back handling; invoke calls the stored receiver and returns Unit.
 */
package com.meltalio.clockwallpaperapps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class BackPressHandler extends FunctionReferenceImpl implements Function0 {

    public final void invokeOnBackPressed() {
        ((SplashActivity) this.receiver).onBackPressed();
    }

    public Object invoke() {
        this.invokeOnBackPressed();
        return Unit.INSTANCE;
    }

    BackPressHandler(Object receiver) {
        super(0, receiver, SplashActivity.class, "onBackPressed", "onBackPressed()V", 0);
    }
}
