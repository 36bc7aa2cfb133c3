package inject;

/**
 * Adds no members to javax.inject.Provider. InstanceFactory is one implementation.
 */
public interface Provider<T> extends javax.inject.Provider<T> {}
