/*
 * Composes SuccessScreen for a fixed WallpaperState.WallpaperSetSuccess as a parameterless
 * composable body. invoke unboxes the flag integer, and renderRating either skips recomposition or
 * makes that call between optional trace events. Its INSTANCE backs ratingContent in
 * WallpaperSettingSingletons.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import viewmodel.WallpaperState;

final class WallpaperRatingLambda extends Lambda implements Function2<Composer, Integer, Unit> {

    public static final WallpaperRatingLambda INSTANCE = new WallpaperRatingLambda();

    WallpaperRatingLambda() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        renderRating(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void renderRating(Composer composer, int i) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-245234903, i, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$WallpaperSettingaComposablesKt.lambda-2.<anonymous> (WallpaperSettingaComposables.kt:134)");
        }
        // A new state with the flags false and true is built on each pass that is not skipped. The
        // Context callback only null-checks its argument, and the third argument is the shared
        // chipsContent wrapper.
        WallpaperSettingComposablesKt.SuccessScreen(
                new WallpaperState.WallpaperSetSuccess(false, true),
                WallpaperRatingContextLambda.INSTANCE,
                WallpaperSettingSingletons.INSTANCE.getChipsContent(),
                composer,
                432
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
