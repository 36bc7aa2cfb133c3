/*
 * Supplies a second shared Context callback that only checks its argument. WallpaperSettingsLambda
 * passes it to WallpaperSettings.
 */
package app.composables;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WallpaperSettingsContextLambdaTwo extends Lambda implements Function1<Context, Unit> {

    public static final WallpaperSettingsContextLambdaTwo INSTANCE = new WallpaperSettingsContextLambdaTwo();

    WallpaperSettingsContextLambdaTwo() {
        super(1);
    }

    public Unit invoke(Context context) {
        consumeContext(context);
        return Unit.INSTANCE;
    }

    public final void consumeContext(Context context) {
        // A null Context throws a Kotlin null-parameter exception; any other Context is accepted
        // and then ignored.
        Intrinsics.checkNotNullParameter(context, "it");
    }
}
