/*
 * Click handler for one drawer section header, chosen by the section's position. It either flips
 * that section's flag in collapsedStates, which CollapsableLazyColumn reads to show or hide rows,
 * or calls onLinkClick and then openLink or shareApp from NavigationDrawerKt with the captured
 * context.
 */
package app.composables;

import android.content.Context;

import g9.w_2;

import s0.s_2;

import t9.o_2;

final class ItemClickAction extends o_2 implements s9.a_2 {


    ItemClickAction(int index, s_2<Boolean> collapsedStates, s9.a_2<w_2> onLinkClick, Context context) {
        super(0);
        this.index = index;
        this.collapsedStates = collapsedStates;
        this.onLinkClick = onLinkClick;
        this.context = context;
    }

    // Sections 0-2 toggle their rows; 3 opens the privacy policy, 4 shares the app, 5 opens the developer page.
    public final void onRowClick() {
        int i = index;
        // Indices outside 0–5 match no branch, so a click on them does nothing.
        if (i >= 0 && i < 3) {
            collapsedStates.set(i, !collapsedStates.get(i).booleanValue());
        } else if (i == 3) {
            onLinkClick.w();
            NavigationDrawerKt.openLink("https://apps.example/homepage/privacy-policy/", context);
        } else if (i == 4) {
            onLinkClick.w();
            NavigationDrawerKt.shareApp(context);
        } else if (i == 5) {
            onLinkClick.w();
            NavigationDrawerKt.openLink("https://play.google.com/store/apps/developer?id=Sample+Studio", context);
        }
    }

    @Override
    public Object w() {
        onRowClick();
        return w_2.a;
    }

    final int index;
    final s_2<Boolean> collapsedStates;
    final s9.a_2<w_2> onLinkClick;
    final Context context;
}
