/*
 * Tests DoubleCheck.of, which wraps a javax.inject Provider. Its delegate is asked only once, and
 * every get returns that first instance. A delegate that calls back into the wrapper, and so
 * produces a second, different instance, makes get throw IllegalStateException.
 */
package inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DoubleCheckTest {
    @Test
    public void asksTheDelegateOnceAndKeepsItsValue() {
        // A one-element array, so the lambda can change the counter.
        int[] calls = {0};
        javax.inject.Provider<Object> delegate = () -> {
            calls[0]++;
            return new Object();
        };
        javax.inject.Provider<Object> provider = DoubleCheck.of(delegate);

        assertSame(provider.get(), provider.get());
        assertEquals(1, calls[0]);
    }

    @Test
    public void recursiveCallReturningAnotherValueThrows() {
        boolean[] firstCall = {true};
        javax.inject.Provider<?>[] self = new javax.inject.Provider<?>[1];
        javax.inject.Provider<Object> delegate = () -> {
            if (firstCall[0]) {
                firstCall[0] = false;
                self[0].get(); // the recursive call stores its own, different value first
            }
            return new Object();
        };
        // Filled in after of returns, so the delegate can reach its own wrapper.
        self[0] = DoubleCheck.of(delegate);

        assertThrows(IllegalStateException.class, self[0]::get);
    }
}
