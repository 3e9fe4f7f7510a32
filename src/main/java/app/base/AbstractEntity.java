/*
 * Abstract base for entities that declares no members, so subclasses supply everything.
 */
package app.base;

public abstract class AbstractEntity {
}
