/*
 * Lazy-list content for one section header. It keeps what CollapsableLazyColumn captured for
 * section number index. When drawn, it passes NavDrawerItemHeader the section, that section's
 * current flag from collapsedStates, and a new ItemClickAction built from the same index, list,
 * callback and context. D unpacks the three boxed arguments and returns w_2.a.
 */
package app.composables;

import android.content.Context;

import g9.w_2;

import j0.k_2;
import j0.m_2;

import s0.s_2;

import s9.q_2;

import t9.n_2;
import t9.o_2;

final class ExpandableItemContent extends o_2 implements q_2 {


    ExpandableItemContent(CollapsableSection section, s_2<Boolean> collapsedStates, int index, s9.a_2<w_2> onLinkClick, Context context) {
        super(3);
        this.section = section;
        this.collapsedStates = collapsedStates;
        this.index = index;
        this.onLinkClick = onLinkClick;
        this.context = context;
    }

    @Override
    public Object D(Object obj, Object obj2, Object obj3) {
        expandableItem((v.g_2) obj, (k_2) obj2, ((Number) obj3).intValue());
        return w_2.a;
    }

    public final void expandableItem(v.g_2 item, k_2 composer, int changed) {
        n_2.g(item, "$this$item");
        if ((changed & 81) == 16 && composer.r()) {
            composer.A();
        } else {
            if (m_2.O()) {
                m_2.Z(-556638543, changed, -1, "com.meltalio.clockwallpaperapps.ui.composables.CollapsableLazyColumn.<anonymous>.<anonymous>.<anonymous> (NavigationDrawer.kt:115)");
            }
            // The flag is read from collapsedStates on every run of this block. After
            // ItemClickAction flips it, the next run hands the new value to the header's chevron
            // choice.
            NavigationDrawerKt.NavDrawerItemHeader(section, collapsedStates.get(index), new ItemClickAction(index, collapsedStates, onLinkClick, context), composer, 8);
            if (m_2.O()) {
                m_2.Y();
            }
        }
    }

    final CollapsableSection section;
    final s_2<Boolean> collapsedStates;
    final int index;
    final s9.a_2<w_2> onLinkClick;
    final Context context;
}
