/*
 * A second shared zero-argument callback with an empty body, passed by SplashSnackbarLambda as
 * gdprDialog's other action.
 */
package app.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SplashNoOpActionTwo extends Lambda implements Function0<Unit> {

    public static final SplashNoOpActionTwo INSTANCE = new SplashNoOpActionTwo();

    SplashNoOpActionTwo() {
        super(0);
    }

    public Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }
}
