/*
 * Renders the label of a text button for the wallpaper settings screen. invoke unboxes the
 * change-flag integer and passes it to renderNotNow, which either skips or emits one Text holding
 * the not_now string. The single shared INSTANCE is registered as notNowContent in
 * WallpaperSettingSingletons.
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

final class NotNowButtonLambda extends Lambda implements Function3<RowScope, Composer, Integer, Unit> {

    public static final NotNowButtonLambda INSTANCE = new NotNowButtonLambda();

    NotNowButtonLambda() {
        super(3);
    }

    @Override
    public Unit invoke(RowScope buttonScope, Composer composer, Integer num) {
        renderNotNow(buttonScope, composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void renderNotNow(RowScope buttonScope, Composer composer, int i) {
        // A null row scope fails here with a Kotlin null-parameter exception before anything is
        // composed.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The end call sits behind the same check, so start and end stay paired. The key matches
        // the one notNowContent registers.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1028908397, i, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$WallpaperSettingaComposablesKt.lambda-5.<anonymous> (WallpaperSettingaComposables.kt:199)");
        }
        TextKt.Text(StringResources_androidKt.stringResource(R.string.not_now, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
