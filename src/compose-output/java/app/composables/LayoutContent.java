/*
 * Builds an outer box whose children are placed by alignment.h(), holding two row nodes. The first
 * row gets a full-width modifier with the c0_2.b.b() background and is closed with no children.
 * The second gets a full-width modifier built with NoOpAction, the values from arrangement.b() and
 * alignment.e(), and the single j0_2.a call. Each node repeats the same steps: compute a policy,
 * read three values through composer.C, choose u(factory) or G() by composer.l(), write the
 * values, then run the materialized modifier before its content.
 */
package app.composables;

import androidx.compose.ui.platform.n0_2;
import androidx.compose.ui.platform.w1_2;

import g9.w_2;

import h0.j0_2;

import j0.k_2;
import j0.m2_2;
import j0.m_2;
import j0.q1_2;

import n1.d0_2;
import n1.t_2;

import r.l_2;

import s9.p_2;
import s9.q_2;

import t9.o_2;

import u.j_2;
import u.k0_2;
import u.o0_2;

import z0.c0_2;

/* compiled from: MainActivityComposables.kt */
final class LayoutContent extends o_2 implements p_2<k_2, Integer, w_2> {
    public static final LayoutContent instance = new LayoutContent();

    LayoutContent() {
        super(2);
    }

    @Override // s9.p_2
    public w_2 j0(k_2 composer, Integer changed) {
        render(composer, changed.intValue());
        return w_2.a;
    }

    public final void render(k_2 composer, int changed) {
        // 11 is binary 1011. changed = 2 or 6 masks to 2 and can end in A() when r() is true.
        // changed = 3 masks to 3 and always builds the layout.
        if ((changed & 11) == 2 && composer.r()) {
            composer.A();
        } else {
            if (m_2.O()) {
                m_2.Z(-477071599, changed, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$MainActivityComposablesKt.lambda-1.<anonymous> (MainActivityComposables.kt:83)");
            }
            // This opens the outermost scope, and the final K() of this method closes it.
            composer.e(733328855);
            u0.h_2.a_2 modifier = u0.h_2.k0;
            u0.b_2.a_2 alignment = u0.b_2.a;
            // The policy is computed on each run and written into the box node below with
            // uiNode.d().
            d0_2 boxPolicy = u.h_2.h(alignment.h(), false, composer, 0);
            composer.e(-1323940314);
            h2.e_2 density = composer.C(n0_2.c());
            h2.p_2 layoutDirection = composer.C(n0_2.f());
            w1_2 viewConfiguration = composer.C(n0_2.h());
            p1.f_2.a_2 uiNode = p1.f_2.i0;
            s9.a_2<p1.f_2> factory = uiNode.a();
            q_2<q1_2<p1.f_2>, k_2, Integer, w_2> materialized = t_2.b(modifier);
            // The same check comes before each of the three nodes in this method: when
            // composer.v() is not a j0.f_2, j0.i_2.b() is called before continuing.
            if (!(composer.v() instanceof j0.f_2)) {
                j0.i_2.b();
            }
            composer.q();
            // composer.l() chooses between passing the factory to u() and calling G(). All three
            // nodes take their factory from uiNode.a().
            if (composer.l()) {
                composer.u(factory);
            } else {
                composer.G();
            }
            composer.t();
            k_2 updater = m2_2.a(composer);
            // Each value goes with its own uiNode member, the same pairing used for both rows
            // below: policy d(), density b(), layout direction c(), view configuration f().
            m2_2.c(updater, boxPolicy, uiNode.d());
            m2_2.c(updater, density, uiNode.b());
            m2_2.c(updater, layoutDirection, uiNode.c());
            m2_2.c(updater, viewConfiguration, uiNode.f());
            composer.h();
            // The materialized modifier runs after h() ends the update block and before this
            // node's content scopes are opened.
            materialized.D(q1_2.a(q1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-2137368960);
            j_2 boxScope = j_2.a;
            // The second row uses the same o0_2.k call on the bare modifier. Only this first row
            // adds the c0_2.b.b() background.
            u0.h_2 rowModifier = r.e_2.b(o0_2.k(modifier, 0.0f, 1, null), c0_2.b.b(), null, 2, null);
            composer.e(693286680);
            u.b_2 arrangement = u.b_2.a;
            d0_2 rowPolicy = k0_2.a(arrangement.f(), alignment.g(), composer, 0);
            composer.e(-1323940314);
            h2.e_2 rowDensity = composer.C(n0_2.c());
            h2.p_2 rowLayoutDirection = composer.C(n0_2.f());
            w1_2 rowViewConfiguration = composer.C(n0_2.h());
            s9.a_2<p1.f_2> rowFactory = uiNode.a();
            q_2<q1_2<p1.f_2>, k_2, Integer, w_2> materialized2 = t_2.b(rowModifier);
            if (!(composer.v() instanceof j0.f_2)) {
                j0.i_2.b();
            }
            composer.q();
            if (composer.l()) {
                composer.u(rowFactory);
            } else {
                composer.G();
            }
            composer.t();
            k_2 rowUpdater = m2_2.a(composer);
            m2_2.c(rowUpdater, rowPolicy, uiNode.d());
            m2_2.c(rowUpdater, rowDensity, uiNode.b());
            m2_2.c(rowUpdater, rowLayoutDirection, uiNode.c());
            m2_2.c(rowUpdater, rowViewConfiguration, uiNode.f());
            composer.h();
            materialized2.D(q1_2.a(q1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-678309503);
            // No children are emitted here. The five closes that follow end this row at once,
            // leaving it with only its modifier.
            u.n0_2 rowScope = u.n0_2.a;
            // These mirror the row's opens e, e, q, e, e, so L pairs with its q().
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            // NoOpAction.instance is the function argument, so calling it through w() has no
            // effect. 7 and null are passed as given.
            u0.h_2 clickableModifier = l_2.e(o0_2.k(modifier, 0.0f, 1, null), false, null, null, NoOpAction.instance, 7, null);
            u0.b_2.c_2 verticalAlignment = alignment.e();
            u.b_2.e_2 horizontalArrangement = arrangement.b();
            composer.e(693286680);
            // Unlike the first row, this policy takes arrangement.b() and alignment.e() instead of
            // f() and g(), with mask 54.
            d0_2 clickablePolicy = k0_2.a(horizontalArrangement, verticalAlignment, composer, 54);
            composer.e(-1323940314);
            h2.e_2 clickableDensity = composer.C(n0_2.c());
            h2.p_2 clickableLayoutDirection = composer.C(n0_2.f());
            w1_2 clickableViewConfiguration = composer.C(n0_2.h());
            s9.a_2<p1.f_2> clickableFactory = uiNode.a();
            q_2<q1_2<p1.f_2>, k_2, Integer, w_2> materialized3 = t_2.b(clickableModifier);
            if (!(composer.v() instanceof j0.f_2)) {
                j0.i_2.b();
            }
            composer.q();
            if (composer.l()) {
                composer.u(clickableFactory);
            } else {
                composer.G();
            }
            composer.t();
            k_2 clickableUpdater = m2_2.a(composer);
            m2_2.c(clickableUpdater, clickablePolicy, uiNode.d());
            m2_2.c(clickableUpdater, clickableDensity, uiNode.b());
            m2_2.c(clickableUpdater, clickableLayoutDirection, uiNode.c());
            m2_2.c(clickableUpdater, clickableViewConfiguration, uiNode.f());
            composer.h();
            materialized3.D(q1_2.a(q1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-678309503);
            // This is the only call placed inside the second row.
            j0_2.a(null, 0, 0.0f, composer, 0, 7);
            // There are ten closes: the first five end the second row in mirror order of its
            // opens, and the last five end the outer box.
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            if (m_2.O()) {
                m_2.Y();
            }
        }
    }
}
