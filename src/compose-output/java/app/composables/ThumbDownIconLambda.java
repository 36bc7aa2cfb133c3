/*
 * Draws the thumb-down drawable as a parameterless composable body. invoke unboxes the flag
 * integer, and renderThumbDown either skips recomposition or emits one Image between optional
 * trace events. Its INSTANCE backs thumbDownContent in WallpaperSettingSingletons, registered
 * under the same key as the trace.
 */
package app.composables;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.meltalio.clockwallpaperlockscreen.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ThumbDownIconLambda extends Lambda implements Function2<Composer, Integer, Unit> {

    public static final ThumbDownIconLambda INSTANCE = new ThumbDownIconLambda();

    ThumbDownIconLambda() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        renderThumbDown(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void renderThumbDown(Composer composer, int i) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1954613678, i, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$WallpaperSettingaComposablesKt.lambda-4.<anonymous> (WallpaperSettingaComposables.kt:187)");
        }
        // The painter is loaded from ic_thumb_down through the composer, and thumb_down is the
        // content description that accessibility services announce. The modifier derives from
        // Modifier.Companion, and the remaining arguments are null or zero.
        ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_thumb_down, composer, 0), "thumb_down", SizeKt.k(Modifier.Companion, 0.0f, 1, null), null, null, 0.0f, null, composer, 440, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
