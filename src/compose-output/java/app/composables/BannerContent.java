/*
 * Renders MainActivityComposablesKt.contentAndBannerScreen with the wallpaper preview from
 * ComposableSingletons as its content, unless the change mask and composer.r() lead to
 * composer.A() instead.
 */
package app.composables;

import g9.w_2;

import j0.k_2;
import j0.m_2;

import s9.p_2;

import t9.o_2;

/* compiled from: MainActivityComposables.kt */
final class BannerContent extends o_2 implements p_2<k_2, Integer, w_2> {
    public static final BannerContent instance = new BannerContent();

    BannerContent() {
        super(2);
    }

    @Override // s9.p_2
    public w_2 j0(k_2 composer, Integer changed) {
        render(composer, changed.intValue());
        return w_2.a;
    }

    public final void render(k_2 composer, int changed) {
        // 11 is binary 1011. changed = 6 masks to 2 and takes the A() path when r() is true, while
        // changed = 3 masks to 3 and renders.
        if ((changed & 11) == 2 && composer.r()) {
            composer.A();
        } else {
            if (m_2.O()) {
                m_2.Z(370704564, changed, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$MainActivityComposablesKt.lambda-7.<anonymous> (MainActivityComposables.kt:474)");
            }
            // The preview is read through the getter at render time, after ComposableSingletons
            // has finished setting its static fields.
            MainActivityComposablesKt.contentAndBannerScreen(null, ComposableSingletons.instance.getPreviewContent(), composer, 48, 1);
            if (m_2.O()) {
                m_2.Y();
            }
        }
    }
}
