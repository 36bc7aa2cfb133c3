/*
 * Shared function object returning null for any argument. CollapsableLazyColumn wraps it in
 * ItemKeyProvider for row items.
 */
package app.composables;

import s9.l_2;

import t9.o_2;

public final class NullKeyProvider extends o_2 implements l_2 {

    public static final NullKeyProvider INSTANCE = new NullKeyProvider();

    public NullKeyProvider() {
        super(1);
    }

    @Override
    public final Void I(Object obj) {
        return null;
    }
}
