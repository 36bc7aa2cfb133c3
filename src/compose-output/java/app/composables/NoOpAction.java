/*
 * A zero-argument function object whose w() does nothing and returns w_2.a. LayoutContent passes
 * its single instance to l_2.e.
 */
package app.composables;

import g9.w_2;

import t9.o_2;

/* compiled from: MainActivityComposables.kt */
final class NoOpAction extends o_2 implements s9.a_2<w_2> {
    public static final NoOpAction instance = new NoOpAction();

    NoOpAction() {
        // The 0 matches w() taking no arguments.
        super(0);
    }

    @Override
    public w_2 w() {
        doNothing();
        return w_2.a;
    }

    public final void doNothing() {
    }
}
