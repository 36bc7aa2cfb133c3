/*
 * Shows the splash screen as Compose content inside the app theme. On creation it either resets
 * its view model, when consent must be asked, or starts loading ads. The view model is built
 * lazily from the store, factory and extras providers. The composable chain SplashScaffoldContent,
 * then SplashNavContent, reads it through viewModelOf. Back press releases ads and finishes the
 * activity.
 */
package com.meltalio.clockwallpaperapps;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.preference.PreferenceManager;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import theme.ThemeKt;

import viewmodel.SplashViewModel;

public final class SplashActivity extends BaseActivity {
    /**
     * Built on first getValue and kept in this activity's view model store, using the default
     * factory and default creation extras.
     */
    private final Lazy<SplashViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SplashViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));

    /**
     * Static access for SplashNavContent, which cannot call the private getViewModel.
     */
    public static final SplashViewModel viewModelOf(SplashActivity activity) {
        return activity.getViewModel();
    }

    private final SplashViewModel getViewModel() {
        return viewModel.getValue();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation writes false under "is_rate_showed_key" in the default shared preferences.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_rate_showed_key", false).apply();
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1861516143, true, new Function2() {
            public final void invoke(Composer $composer, int $changed) {
                // The body is skipped only when the change flags equal 2 and the composer allows
                // skipping; otherwise the theme is composed.
                if (($changed & 11) != 2 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1861516143, $changed, -1, "com.meltalio.clockwallpaperapps.SplashActivity.onCreate.<anonymous> (SplashActivity.kt:20)");
                    }

                    // The key given here matches the trace key in SplashScaffoldContent, which
                    // holds the themed content.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.composableLambda($composer, -1283937286, true, new SplashScaffoldContent(SplashActivity.this)), $composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }

            }

            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }));
        // Runs after setContent, so the UI is already set when the view model either resets or
        // starts loading ads.
        if (this.getViewModel().shouldShowConsent(this)) {
            this.getViewModel().reset();
        } else {
            this.getViewModel().startLoadingAds(this);
        }

    }

    public void onBackPressed() {
        super.onBackPressed();
        // Ad release runs after the base back handling and before finish.
        BaseApplication.companion.releaseAds();
        this.finish();
    }
}
