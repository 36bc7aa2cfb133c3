/*
 * Provider that returns one fixed object; of rejects null, and get hands back the same reference
 * on every call.
 */
package inject;

import dagger.internal.Preconditions;

public final class InstanceFactory<T> implements Provider<T> {
    static {
        new InstanceFactory<>(null);
    }

    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> Provider<T> of(T instance) {
        return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
