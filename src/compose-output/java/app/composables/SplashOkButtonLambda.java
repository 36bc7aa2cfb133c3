/*
 * Supplies the label of a splash-screen Button. invoke unboxes the flag integer and passes it to
 * renderOkButton, which either skips or emits one Text holding the dialog_ok string. Its INSTANCE
 * backs okButtonContent in SplashScreenSingletons.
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

final class SplashOkButtonLambda extends Lambda implements Function3<RowScope, Composer, Integer, Unit> {

    public static final SplashOkButtonLambda INSTANCE = new SplashOkButtonLambda();

    SplashOkButtonLambda() {
        super(3);
    }

    @Override
    public Unit invoke(RowScope buttonScope, Composer composer, Integer num) {
        renderOkButton(buttonScope, composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void renderOkButton(RowScope buttonScope, Composer composer, int i) {
        // A null Button row scope fails here with a Kotlin null-parameter exception, before
        // skipping or tracing is considered.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing is opt-in. Start and end sit behind the same check so they pair up, and the key
        // equals the one okButtonContent registers.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1538040747, i, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$SplashScreenComposablesKt.lambda-2.<anonymous> (SplashScreenComposables.kt:204)");
        }
        TextKt.Text(StringResources_androidKt.stringResource(R.string.dialog_ok, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
