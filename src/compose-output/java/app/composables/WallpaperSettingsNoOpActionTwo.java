/*
 * A shared zero-argument callback with an empty body, passed by WallpaperSettingsLambda as
 * WallpaperSettings' other action. invoke only returns Unit.
 */
package app.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WallpaperSettingsNoOpActionTwo extends Lambda implements Function0<Unit> {

    public static final WallpaperSettingsNoOpActionTwo INSTANCE = new WallpaperSettingsNoOpActionTwo();

    WallpaperSettingsNoOpActionTwo() {
        super(0);
    }

    public Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }
}
