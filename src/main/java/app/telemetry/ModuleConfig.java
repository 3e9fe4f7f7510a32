/*
 * Holds a module class, which the bounded wildcard requires at compile time to extend
 * ContextInitializer, next to a fixed capacity.
 */
package app.telemetry;

/**
 * Stores the configuration of a module class. The capacity is always {@code DEFAULT}.
 */
public final class ModuleConfig {

    private static final int DEFAULT = 16;

    public final Class<? extends ContextInitializer> moduleClass;
    public final int capacity;

    public ModuleConfig(Class<? extends ContextInitializer> moduleClass) {
        this.moduleClass = moduleClass;
        capacity = DEFAULT;
    }
}
