/*
 * Composes gdprDialog with two do-nothing callbacks as a parameterless composable body. invoke
 * unboxes the flag integer, and renderSnackbar either skips or makes that call between optional
 * trace events. Its INSTANCE backs splashLambda3Content in SplashScreenSingletons.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SplashSnackbarLambda extends Lambda implements Function2<Composer, Integer, Unit> {

    public static final SplashSnackbarLambda INSTANCE = new SplashSnackbarLambda();

    SplashSnackbarLambda() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        renderSnackbar(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void renderSnackbar(Composer composer, int i) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-813351498, i, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$SplashScreenComposablesKt.lambda-3.<anonymous> (SplashScreenComposables.kt:217)");
        }
        // The first argument is null, and both actions are the shared empty-body singletons, so
        // invoking either of them does nothing.
        SplashScreenComposablesKt.gdprDialog(null, SplashNoOpActionOne.INSTANCE, SplashNoOpActionTwo.INSTANCE, composer, 432, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
