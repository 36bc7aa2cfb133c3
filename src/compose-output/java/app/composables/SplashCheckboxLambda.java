/*
 * Wraps a call to splashLottieAnimation as a parameterless composable body. invoke unboxes the
 * flag integer and passes it to renderCheckbox, which either skips recomposition or emits the
 * animation between optional trace events. Its INSTANCE is registered as splashLambda4Content in
 * SplashScreenSingletons.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SplashCheckboxLambda extends Lambda implements Function2<Composer, Integer, Unit> {

    public static final SplashCheckboxLambda INSTANCE = new SplashCheckboxLambda();

    SplashCheckboxLambda() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        renderCheckbox(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void renderCheckbox(Composer composer, int i) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1026833893, i, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$SplashScreenComposablesKt.lambda-4.<anonymous> (SplashScreenComposables.kt:225)");
        }
        // The boolean argument is fixed to true, and none of the caller's flags are forwarded.
        SplashScreenComposablesKt.splashLottieAnimation(true, composer, 6, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
