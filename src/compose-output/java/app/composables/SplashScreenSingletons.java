/*
 * Holds the splash screen's composable bodies as static, process-wide singletons. Each is built
 * once at class load by wrapping a Lambda INSTANCE with composableLambdaInstance under a fixed
 * key. That key equals the trace key inside the wrapped lambda, so changing one without the other
 * breaks the pairing. The two button labels have getters on INSTANCE; the other three entries are
 * reachable only as public static fields.
 */
package app.composables;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composable singletons for the splash screen components. */
public final class SplashScreenSingletons {

    public static final SplashScreenSingletons INSTANCE = new SplashScreenSingletons();

    /**
     * The false argument creates the wrapper untracked. The double cast through the raw Function3
     * type only adapts the returned wrapper to the field's generic type.
     */
    public static Function3<RowScope, Composer, Integer, Unit> continueButtonContent = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(
            -1544699902,
            false,
            SplashContinueButtonLambda.INSTANCE
    );

    public static Function3<RowScope, Composer, Integer, Unit> okButtonContent = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(
            -1538040747,
            false,
            SplashOkButtonLambda.INSTANCE
    );

    public static Function2<Composer, Integer, Unit> splashLambda3Content = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -813351498,
            false,
            SplashSnackbarLambda.INSTANCE
    );

    public static Function2<Composer, Integer, Unit> splashLambda4Content = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -1026833893,
            false,
            SplashCheckboxLambda.INSTANCE
    );

    public static Function2<Composer, Integer, Unit> splashLambda5Content = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -1524415390,
            false,
            SplashSpacerLambda.INSTANCE
    );

    public final Function3<RowScope, Composer, Integer, Unit> getContinueButtonContent() {
        return continueButtonContent;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getOkButtonContent() {
        return okButtonContent;
    }

}
