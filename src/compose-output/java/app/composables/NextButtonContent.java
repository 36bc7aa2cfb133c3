/*
 * Supplies a button's label: the R.string.next text, upper-cased and passed as the first argument
 * to i1_2.b. ComposableSingletons exposes the instance as nextButtonContent.
 */
package app.composables;

import com.meltalio.clockwallpaperlockscreen.R;

import g9.w_2;

import h0.i1_2;

import j0.k_2;
import j0.m_2;

import java.util.Locale;

import s9.q_2;

import t9.n_2;
import t9.o_2;

import u.m0_2;

/* compiled from: MainActivityComposables.kt */
final class NextButtonContent extends o_2 implements q_2<m0_2, k_2, Integer, w_2> {
    public static final NextButtonContent instance = new NextButtonContent();

    NextButtonContent() {
        super(3);
    }

    @Override // s9.q_2
    public w_2 D(m0_2 buttonScope, k_2 composer, Integer changed) {
        render(buttonScope, composer, changed.intValue());
        return w_2.a;
    }

    public final void render(m0_2 buttonScope, k_2 composer, int changed) {
        n_2.g(buttonScope, "$this$Button");
        // 81 is binary 1010001. changed = 16 or 18 masks to 16 and can end in A(), while changed =
        // 80 masks to 80 and draws the label.
        if ((changed & 81) == 16 && composer.r()) {
            composer.A();
        } else {
            if (m_2.O()) {
                m_2.Z(-851025037, changed, -1, "com.example.clockwallpaperapps.ui.composables.ComposableSingletons$MainActivityComposablesKt.lambda-4.<anonymous> (MainActivityComposables.kt:449)");
            }
            // Locale.ROOT makes the case mapping the same on every device. An "i" becomes "I"
            // here, where Turkish locale rules would give a dotted capital.
            String upperCase = s1.e_2.a(R.string.next, composer, 0).toUpperCase(Locale.ROOT);
            n_2.f(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // Only the text varies. The other arguments are fixed, with mask 65534.
            i1_2.b(upperCase, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, null, null, composer, 0, 0, 65534);
            if (m_2.O()) {
                m_2.Y();
            }
        }
    }
}
