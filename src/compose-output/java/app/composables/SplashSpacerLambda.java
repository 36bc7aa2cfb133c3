/*
 * Composes continueScreen as a parameterless composable body. invoke unboxes the flag integer, and
 * renderSpacer either skips recomposition or makes that one call between optional trace events.
 * Its INSTANCE backs splashLambda5Content in SplashScreenSingletons under the same key as its
 * trace.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SplashSpacerLambda extends Lambda implements Function2<Composer, Integer, Unit> {

    public static final SplashSpacerLambda INSTANCE = new SplashSpacerLambda();

    SplashSpacerLambda() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        renderSpacer(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void renderSpacer(Composer composer, int i) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1524415390, i, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$SplashScreenComposablesKt.lambda-5.<anonymous> (SplashScreenComposables.kt:234)");
        }
        // Only the composer is forwarded. The leading argument is null, and the incoming flags are
        // not passed on.
        SplashScreenComposablesKt.continueScreen(null, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
