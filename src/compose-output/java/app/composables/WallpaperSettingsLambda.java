/*
 * Composes WallpaperSettings with inert callbacks as a parameterless composable body. invoke
 * unboxes the flag integer, and renderSettings either skips recomposition or makes that call
 * between optional trace events. Its INSTANCE backs settingsContent in WallpaperSettingSingletons
 * under the same key as its trace.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class WallpaperSettingsLambda extends Lambda implements Function2<Composer, Integer, Unit> {

    public static final WallpaperSettingsLambda INSTANCE = new WallpaperSettingsLambda();

    WallpaperSettingsLambda() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        renderSettings(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void renderSettings(Composer composer, int i) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(504079234, i, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$WallpaperSettingaComposablesKt.lambda-6.<anonymous> (WallpaperSettingaComposables.kt:453)");
        }
        // Mirrors WallpaperChipsLambda's call but uses this file group's own singletons. The two
        // actions have empty bodies and the two Context callbacks only null-check.
        WallpaperSettingComposablesKt.WallpaperSettings(null, WallpaperSettingsNoOpActionOne.INSTANCE, WallpaperSettingsNoOpActionTwo.INSTANCE, WallpaperSettingsContextLambdaOne.INSTANCE, WallpaperSettingsContextLambdaTwo.INSTANCE, composer, 28080, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
