/*
 * Wraps a provider so its get runs at most once and the result, null included, is cached for all
 * later calls. of returns an existing DoubleCheck as is, and get checks a volatile instance field
 * against a private sentinel before and after taking the lock.
 */
package inject;

import dagger.internal.Preconditions;

public final class DoubleCheck<T> implements javax.inject.Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile javax.inject.Provider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(javax.inject.Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> of(P delegate) {
        Preconditions.checkNotNull(delegate);
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck(delegate);
    }

    public static Object assertSameValue(Object currentValue, Object newValue) {
        if (currentValue != UNINITIALIZED && currentValue != newValue) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentValue
                            + " & "
                            + newValue
                            + ". This is likely due to a circular dependency.");
        } else {
            return newValue;
        }
    }

    // Double-checked locking: the delegate is asked once, then dropped.
    @Override
    public T get() {
        Object o = this.instance;
        if (o == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock because another thread may have filled it since the
                // first check.
                o = this.instance;
                if (o == UNINITIALIZED) {
                    o = delegate.get();
                    // The lock is reentrant, so a delegate that calls back into this get can store
                    // a value first; assertSameValue then throws if the new value is a different
                    // object.
                    this.instance = assertSameValue(this.instance, o);
                    this.delegate = null;
                }
            }
        }

        return (T) o;
    }
}
