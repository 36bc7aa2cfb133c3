package app.composables;

import java.util.List;

import s9.l_2;

import t9.o_2;

// Looks up the item at an index and applies the wrapped function to it.
public final class ItemKeyProvider extends o_2 implements l_2 {


    final l_2 keyProvider;
    final List items;

    public ItemKeyProvider(l_2 keyProvider, List items) {
        super(1);
        this.keyProvider = keyProvider;
        this.items = items;
    }

    public final Object keyAt(int index) {
        // An index outside items throws IndexOutOfBoundsException. The Number argument is
        // truncated with intValue().
        return keyProvider.I(items.get(index));
    }

    @Override
    public Object I(Object obj) {
        return keyAt(((Number) obj).intValue());
    }
}
