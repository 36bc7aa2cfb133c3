/*
 * The innermost splash composable: it renders splashScreen with the activity's view model and a
 * BackPressHandler that sends the back action to SplashActivity.onBackPressed. invoke unboxes the
 * Function2 arguments and calls render. SplashScaffoldContent creates it inside SplashSurface.
 */
package com.meltalio.clockwallpaperapps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.composables.SplashScreenComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SplashNavContent extends Lambda implements Function2 {
    final SplashActivity activity;

    public final void render(Composer $composer, int $changed) {
        // Composition is skipped only when the change flags equal 2 and the composer can skip;
        // otherwise the screen is emitted.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(750604245, $changed, -1, "com.meltalio.clockwallpaperapps.SplashActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (SplashActivity.kt:23)");
            }

            // A new BackPressHandler around the same activity is built on each composition of this
            // body.
            SplashScreenComposablesKt.splashScreen(null, SplashActivity.viewModelOf(this.activity), new BackPressHandler(this.activity), $composer, 64, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

    }

    public Object invoke(Object p1, Object p2) {
        this.render((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }

    SplashNavContent(SplashActivity activity) {
        super(2);
        this.activity = activity;
    }
}
