/*
 * Supplies a shared zero-argument callback whose body is empty. SplashSnackbarLambda passes it to
 * gdprDialog, and invoke only returns Unit.
 */
package app.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SplashNoOpActionOne extends Lambda implements Function0<Unit> {

    public static final SplashNoOpActionOne INSTANCE = new SplashNoOpActionOne();

    SplashNoOpActionOne() {
        super(0);
    }

    public Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }
}
