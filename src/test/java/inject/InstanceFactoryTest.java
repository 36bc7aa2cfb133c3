/*
 * Tests InstanceFactory.of: its provider hands back the very object it was given, and a null
 * instance is refused at once with a NullPointerException.
 */
package inject;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class InstanceFactoryTest {
    @Test
    public void handsBackItsInstance() {
        Object instance = new Object();

        assertSame(instance, InstanceFactory.of(instance).get());
    }

    @Test
    public void refusesNull() {
        assertThrows(NullPointerException.class, () -> InstanceFactory.of(null));
    }
}
