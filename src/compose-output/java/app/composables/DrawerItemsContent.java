/*
 * Lazy-list item content for one detail row. Given an item index from CollapsableLazyColumn, it
 * takes that string from items and draws it with NavDrawerItemBody. Q unpacks the four boxed
 * arguments and returns w_2.a.
 */
package app.composables;

import g9.w_2;

import j0.k_2;

import java.util.List;

import s9.r_2;

import t9.n_2;
import t9.o_2;

public final class DrawerItemsContent extends o_2 implements r_2 {


    final List items;

    public DrawerItemsContent(List items) {
        super(4);
        this.items = items;
    }

    @Override
    public Object Q(Object obj, Object obj2, Object obj3, Object obj4) {
        drawerItems((v.g_2) obj, ((Number) obj2).intValue(), (k_2) obj3, ((Number) obj4).intValue());
        return w_2.a;
    }

    public final void drawerItems(v.g_2 $this$items, int index, k_2 composer, int changed) {
        n_2.g($this$items, "$this$items");
        int dirty;
        // Bits 1–3 (mask 14) describe the list scope and bits 4–6 (mask 112) describe index. When
        // the caller left a slot at zero, the composer is asked and 4 or 2 (or 32 or 16) is ORed
        // in.
        if ((changed & 14) == 0) {
            dirty = (composer.N($this$items) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composer.i(index) ? 32 : 16;
        }
        if ((dirty & 731) == 146 && composer.r()) {
            composer.A();
        } else {
            // index must be below items.size(). CollapsableLazyColumn declares exactly
            // rowNames.size() items for this object, so that holds there.
            Object obj = items.get(index);
            int rowDirty = dirty & 14;
            String row = (String) obj;
            if ((rowDirty & 112) == 0) {
                rowDirty |= composer.N(row) ? 32 : 16;
            }
            if ((rowDirty & 721) == 144 && composer.r()) {
                composer.A();
            } else {
                // Moves the row's bits 4–6 down to the first-parameter slot. For example, rowDirty
                // = 32 gives (32 >> 3) & 14 = 4.
                NavigationDrawerKt.NavDrawerItemBody(row, composer, (rowDirty >> 3) & 14);
            }
        }
    }
}
