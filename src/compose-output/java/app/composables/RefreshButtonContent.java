/*
 * Supplies a button's content: one c0_2.b call given the value j_2.a builds from d0.a_2.b_2.a and
 * the text "Refresh". ComposableSingletons exposes the instance as refreshButtonContent.
 */
package app.composables;

import f0.j_2;

import g9.w_2;

import h0.c0_2;
import h0.e0_2;

import j0.k_2;
import j0.m_2;

import s9.q_2;

import t9.n_2;
import t9.o_2;

import u.m0_2;

/* compiled from: MainActivityComposables.kt */
final class RefreshButtonContent extends o_2 implements q_2<m0_2, k_2, Integer, w_2> {
    public static final RefreshButtonContent instance = new RefreshButtonContent();

    RefreshButtonContent() {
        super(3);
    }

    @Override // s9.q_2
    public w_2 D(m0_2 buttonScope, k_2 composer, Integer changed) {
        render(buttonScope, composer, changed.intValue());
        return w_2.a;
    }

    public final void render(m0_2 buttonScope, k_2 composer, int changed) {
        n_2.g(buttonScope, "$this$OutlinedButton");
        // changed = 80 masks to 80 and draws. changed = 16 or 18 masks to 16 and can end in A()
        // when composer.r() is true.
        if ((changed & 81) == 16 && composer.r()) {
            composer.A();
        } else {
            if (m_2.O()) {
                m_2.Z(-1844290255, changed, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$MainActivityComposablesKt.lambda-3.<anonymous> (MainActivityComposables.kt:439)");
            }
            // The fourth argument is read from e0_2.a.a(composer, 8).i() on each run, so it
            // follows whatever that call returns at the time.
            c0_2.b(j_2.a(d0.a_2.b_2.a), "Refresh", null, e0_2.a.a(composer, 8).i(), composer, 48, 4);
            if (m_2.O()) {
                m_2.Y();
            }
        }
    }
}
