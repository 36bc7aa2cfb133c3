package inject;

/**
 * Adds no members to f9.a_2. InstanceFactory is one implementation.
 */
public interface Provider<T> extends f9.a_2<T> {}
