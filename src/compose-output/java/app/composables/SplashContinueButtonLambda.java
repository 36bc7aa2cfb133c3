/*
 * Supplies the label of a splash-screen Button. invoke unboxes the flag integer and passes it to
 * renderContinueButton, which either skips or emits one Text holding the continue_to string in
 * upper case. Its INSTANCE backs continueButtonContent in SplashScreenSingletons, whose key
 * matches the trace key used here.
 */
package app.composables;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.meltalio.clockwallpaperlockscreen.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

final class SplashContinueButtonLambda extends Lambda implements Function3<RowScope, Composer, Integer, Unit> {

    public static final SplashContinueButtonLambda INSTANCE = new SplashContinueButtonLambda();

    SplashContinueButtonLambda() {
        super(3);
    }

    @Override
    public Unit invoke(RowScope buttonScope, Composer composer, Integer num) {
        renderContinueButton(buttonScope, composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void renderContinueButton(RowScope buttonScope, Composer composer, int i) {
        // A null Button row scope is rejected with a Kotlin null-parameter exception before any
        // composition.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1544699902, i, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$SplashScreenComposablesKt.lambda-1.<anonymous> (SplashScreenComposables.kt:159)");
        }
        String stringResource = StringResources_androidKt.stringResource(R.string.continue_to, composer, 0).toUpperCase(Locale.ROOT);
        // Asserts that the upper-cased result is non-null before it reaches Text.
        Intrinsics.checkNotNullExpressionValue(stringResource, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        TextKt.Text(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
