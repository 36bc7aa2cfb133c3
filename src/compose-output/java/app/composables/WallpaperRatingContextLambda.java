/*
 * A shared Context callback that WallpaperRatingLambda passes to SuccessScreen. It performs
 * nothing but the argument check.
 */
package app.composables;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WallpaperRatingContextLambda extends Lambda implements Function1<Context, Unit> {

    public static final WallpaperRatingContextLambda INSTANCE = new WallpaperRatingContextLambda();

    WallpaperRatingContextLambda() {
        super(1);
    }

    public Unit invoke(Context context) {
        consumeContext(context);
        return Unit.INSTANCE;
    }

    public final void consumeContext(Context context) {
        // Throws the Kotlin null-parameter exception when given null; otherwise it returns without
        // using the Context.
        Intrinsics.checkNotNullParameter(context, "it");
    }
}
