/*
 * Holds the wallpaper settings composable bodies as static singletons. Each is created once at
 * class load by wrapping a Lambda INSTANCE with composableLambdaInstance, under a key that equals
 * the trace key inside that lambda. Four entries have getters on INSTANCE; ratingContent and
 * settingsContent are reachable only as public static fields. WallpaperRatingLambda reads
 * chipsContent through getChipsContent only when it renders, which is after class initialisation
 * has set every field.
 */
package app.composables;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composable singletons for the wallpaper settings composition. */
public final class WallpaperSettingSingletons {

    public static final WallpaperSettingSingletons INSTANCE = new WallpaperSettingSingletons();

    /**
     * Passing false creates the wrapper untracked. The cast through the raw Function2 type only
     * adapts the returned wrapper to the field's generic type.
     */
    public static Function2<Composer, Integer, Unit> chipsContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -585744121,
            false,
            WallpaperChipsLambda.INSTANCE
    );

    public static Function2<Composer, Integer, Unit> ratingContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -245234903,
            false,
            WallpaperRatingLambda.INSTANCE
    );

    public static Function2<Composer, Integer, Unit> thumbUpContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            377303465,
            false,
            ThumbUpIconLambda.INSTANCE
    );

    public static Function2<Composer, Integer, Unit> thumbDownContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -1954613678,
            false,
            ThumbDownIconLambda.INSTANCE
    );

    /**
     * This is the only entry with a RowScope receiver, so it is typed Function3. It backs the
     * not_now button label.
     */
    public static Function3<RowScope, Composer, Integer, Unit> notNowContent = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(
            1028908397,
            false,
            NotNowButtonLambda.INSTANCE
    );

    public static Function2<Composer, Integer, Unit> settingsContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            504079234,
            false,
            WallpaperSettingsLambda.INSTANCE
    );

    public final Function2<Composer, Integer, Unit> getChipsContent() {
        return chipsContent;
    }

    public final Function2<Composer, Integer, Unit> getThumbUpContent() {
        return thumbUpContent;
    }

    public final Function2<Composer, Integer, Unit> getThumbDownContent() {
        return thumbDownContent;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getNotNowContent() {
        return notNowContent;
    }

}
