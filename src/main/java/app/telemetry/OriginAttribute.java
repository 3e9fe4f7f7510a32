/*
 * Mutable holder of a name, a value and a map of string attributes.
 */
package app.telemetry;

import java.util.Map;

public final class OriginAttribute {
    public String name;
    public String value;
    public Map<String, String> attributes;
}
