/*
 * Draws a box filled with ThemeColors.getCardBackground and sized from the wallpaper_1 drawable
 * through MainActivityComposablesKt.getAspectRatio, with the ic_add_photo image inside it.
 * ComposableSingletons wraps the single instance as cardContent. D unboxes the Integer and hands
 * off to render. render either calls composer.A() and emits nothing, or opens the box, writes its
 * layout values into the node, emits the image and closes each scope it opened in mirror order.
 */
package app.composables;

import androidx.compose.ui.platform.n0_2;
import androidx.compose.ui.platform.w1_2;

import com.meltalio.clockwallpaperlockscreen.R;

import g9.w_2;

import h2.p_2;

import j0.k_2;
import j0.m2_2;
import j0.q1_2;

import n1.d0_2;
import n1.t_2;

import r.y_2;

import s9.q_2;

import t9.n_2;
import t9.o_2;

import theme.ThemeColors;

import u.j_2;
import u.m_2;
import u.o0_2;

/* compiled from: MainActivityComposables.kt */
final class AddPhotoContent extends o_2 implements q_2<m_2, k_2, Integer, w_2> {
    public static final AddPhotoContent instance = new AddPhotoContent();

    AddPhotoContent() {
        // The 3 passed up matches the three arguments D takes.
        super(3);
    }

    @Override // s9.q_2
    public w_2 D(m_2 cardScope, k_2 composer, Integer changed) {
        render(cardScope, composer, changed.intValue());
        // D returns the shared w_2.a value, because render produces no result of its own.
        return w_2.a;
    }

    public final void render(m_2 cardScope, k_2 composer, int changed) {
        n_2.g(cardScope, "$this$Card");
        // 81 is binary 1010001. For changed = 18 the mask gives 16, so when composer.r() is also
        // true, A() runs and nothing below is emitted. For changed = 17 the mask gives 17, so it
        // always draws.
        if ((changed & 81) == 16 && composer.r()) {
            composer.A();
        } else {
            // Z here and Y at the end each check O() on their own. The number given to Z is the
            // same one ComposableSingletons uses when it wraps this instance.
            if (j0.m_2.O()) {
                j0.m_2.Z(1589657852, changed, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$MainActivityComposablesKt.lambda-2.<anonymous> (MainActivityComposables.kt:319)");
            }
            u0.h_2.a_2 modifier = u0.h_2.k0;
            // The background is applied to the bare modifier, o0_2.k wraps that, and u.e_2.b wraps
            // the result with the float getAspectRatio returns for the wallpaper_1 painter.
            u0.h_2 boxModifier = u.e_2.b(o0_2.k(r.e_2.b(modifier, ThemeColors.getCardBackground(), null, 2, null), 0.0f, 1, null), MainActivityComposablesKt.getAspectRatio(s1.c_2.d(R.drawable.wallpaper_1, composer, 0), composer, 8), false, 2, null);
            u0.b_2 alignment = u0.b_2.a.b();
            composer.e(733328855);
            d0_2 boxPolicy = u.h_2.h(alignment, false, composer, 6);
            composer.e(-1323940314);
            h2.e_2 density = composer.C(n0_2.c());
            p_2 layoutDirection = composer.C(n0_2.f());
            w1_2 viewConfiguration = composer.C(n0_2.h());
            p1.f_2.a_2 uiNode = p1.f_2.i0;
            s9.a_2<p1.f_2> factory = uiNode.a();
            q_2<q1_2<p1.f_2>, k_2, Integer, w_2> materialized = t_2.b(boxModifier);
            if (!(composer.v() instanceof j0.f_2)) {
                j0.i_2.b();
            }
            composer.q();
            if (composer.l()) {
                composer.u(factory);
            } else {
                composer.G();
            }
            composer.t();
            k_2 updater = m2_2.a(composer);
            // Each value is written with its own uiNode member: the policy with d(), density with
            // b(), layout direction with c() and view configuration with f().
            m2_2.c(updater, boxPolicy, uiNode.d());
            m2_2.c(updater, density, uiNode.b());
            m2_2.c(updater, layoutDirection, uiNode.c());
            m2_2.c(updater, viewConfiguration, uiNode.f());
            composer.h();
            materialized.D(q1_2.a(q1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-2137368960);
            j_2 boxScope = j_2.a;
            u0.h_2 imageModifier = o0_2.u(modifier, h2.h_2.h(100));
            y_2.a(s1.c_2.d(R.drawable.ic_add_photo, composer, 0), "add_photo", imageModifier, null, null, 0.0f, null, composer, 440, 120);
            // The opens ran e, e, q, e, e. These closes run K, K, L, K, K, mirroring them so that
            // L lands on the q() opened third.
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            if (j0.m_2.O()) {
                j0.m_2.Y();
            }
        }
    }
}
