/*
 * Process-wide registry of the error providers, kept as weak keys.
 */
package app.telemetry;

import java.util.Map;
import java.util.WeakHashMap;

public final class ProviderRegistry {
    public static ProviderRegistry instance;
    public final Map<Object, Object> providers = new WeakHashMap<>();

    public static synchronized ProviderRegistry getInstance() {
        if (instance == null) {
            instance = new ProviderRegistry();
        }
        return instance;
    }
}
