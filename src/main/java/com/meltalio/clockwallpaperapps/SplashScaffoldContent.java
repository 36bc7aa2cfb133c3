/*
 * The middle composable: SplashActivity places it in AppTheme, and it draws SplashSurface with a
 * SplashNavContent for the same activity as content. invoke adapts the boxed Function2 arguments
 * to render.
 */
package com.meltalio.clockwallpaperapps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.composables.SplashScreenComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SplashScaffoldContent extends Lambda implements Function2 {
    final SplashActivity activity;

    public final void render(Composer $composer, int $changed) {
        // Skipped only when the change flags equal 2 and the composer allows skipping.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1283937286, $changed, -1, "com.meltalio.clockwallpaperapps.SplashActivity.onCreate.<anonymous>.<anonymous> (SplashActivity.kt:21)");
            }

            // The key here matches the trace key inside SplashNavContent, so the content lambda is
            // remembered under that key across recompositions.
            SplashScreenComposablesKt.SplashSurface((Function2) ComposableLambdaKt.composableLambda($composer, 750604245, true, new SplashNavContent(this.activity)), $composer, 0);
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

    SplashScaffoldContent(SplashActivity activity) {
        super(2);
        this.activity = activity;
    }
}
