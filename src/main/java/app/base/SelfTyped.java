package app.base;

/**
 * Type parameterized by its own type.
 */
public interface SelfTyped<T extends SelfTyped<T>> {
}
