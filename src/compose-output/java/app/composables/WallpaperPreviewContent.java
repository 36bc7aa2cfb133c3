/*
 * Renders MainActivityComposablesKt.filterImage with a MainViewModel and a
 * FilterBackground.ShowingFilterBackground built from the wallpaper_1 drawable. The view model is
 * found as in MainViewModelContent: an owner lookup, extras from a j_2 owner or the fallback, then
 * j3.b_2.b. BannerContent reaches this through ComposableSingletons.getPreviewContent.
 */
package app.composables;

import android.graphics.BitmapFactory;

import androidx.compose.ui.platform.y_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.q0_2;

import com.meltalio.clockwallpaperlockscreen.R;

import g9.w_2;

import j0.k_2;
import j0.m_2;

import s9.p_2;

import t9.n_2;
import t9.o_2;

import viewmodel.FilterBackground;
import viewmodel.MainViewModel;

/* compiled from: MainActivityComposables.kt */
final class WallpaperPreviewContent extends o_2 implements p_2<k_2, Integer, w_2> {
    public static final WallpaperPreviewContent instance = new WallpaperPreviewContent();

    WallpaperPreviewContent() {
        super(2);
    }

    @Override // s9.p_2
    public w_2 j0(k_2 composer, Integer changed) {
        render(composer, changed.intValue());
        return w_2.a;
    }

    public final void render(k_2 composer, int changed) {
        // changed = 2 or 6 masks to 2 under 11 (binary 1011) and can end in A(). Other masked
        // values render the preview.
        if ((changed & 11) == 2 && composer.r()) {
            composer.A();
        } else {
            if (m_2.O()) {
                m_2.Z(-530795720, changed, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$MainActivityComposablesKt.lambda-6.<anonymous> (MainActivityComposables.kt:475)");
            }
            // This is opened before the owner lookup and closed by the K() after j3.b_2.b, before
            // the bitmap is decoded.
            composer.e(1729797275);
            q0_2 owner = j3.a_2.a_5.a(composer, 6);
            // A null owner ends in the IllegalStateException below.
            if (owner != null) {
                i3.a_2 extras;
                if (owner instanceof j_2) {
                    extras = ((j_2) owner).h();
                    n_2.f(extras, "{\n        viewModelStore\u2026ModelCreationExtras\n    }");
                } else {
                    extras = i3.a_2.a_3.b;
                }
                j0_2 viewModel = j3.b_2.b(MainViewModel.class, owner, null, null, extras, composer, 36936, 0);
                composer.K();
                MainViewModel mainViewModel = (MainViewModel) viewModel;
                // The Resources come from the object composer.C(y_2.g()) returns. decodeResource
                // runs on each pass through this branch, since nothing here caches the bitmap. It
                // returns null when the drawable cannot be decoded, and that value is passed on
                // unchanged along with false.
                FilterBackground.ShowingFilterBackground showingFilterBackground = new FilterBackground.ShowingFilterBackground(BitmapFactory.decodeResource(composer.C(y_2.g()).getResources(), R.drawable.wallpaper_1), false);
                // The null third argument is passed as given, with masks 72 and 4.
                MainActivityComposablesKt.filterImage(mainViewModel, showingFilterBackground, null, composer, 72, 4);
                if (m_2.O()) {
                    m_2.Y();
                }
            } else {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
        }
    }
}
