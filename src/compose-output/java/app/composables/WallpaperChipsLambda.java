/*
 * Composes WallpaperSettings with inert callbacks as a parameterless composable body. invoke
 * unboxes the flag integer, and renderChips either skips recomposition or makes that call between
 * optional trace events. Its INSTANCE backs chipsContent in WallpaperSettingSingletons, which
 * WallpaperRatingLambda reads through getChipsContent.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class WallpaperChipsLambda extends Lambda implements Function2<Composer, Integer, Unit> {

    public static final WallpaperChipsLambda INSTANCE = new WallpaperChipsLambda();

    WallpaperChipsLambda() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        renderChips(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void renderChips(Composer composer, int i) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-585744121, i, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$WallpaperSettingaComposablesKt.lambda-1.<anonymous> (WallpaperSettingaComposables.kt:137)");
        }
        // Both zero-argument actions have empty bodies, and both Context callbacks only null-check
        // their argument, so none of these callbacks has side effects.
        WallpaperSettingComposablesKt.WallpaperSettings(null, WallpaperChipNoOpActionOne.INSTANCE, WallpaperChipNoOpActionTwo.INSTANCE, WallpaperChipContextLambdaOne.INSTANCE, WallpaperChipContextLambdaTwo.INSTANCE, composer, 28080, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
