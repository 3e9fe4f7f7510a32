/*
 * Provider of OriginAttribute values that starts with an empty, mutable map from a name to that
 * name's own attribute map.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import com.flurry.sdk.v0_2;

import java.util.HashMap;
import java.util.Map;

public final class OriginAttributeProvider extends v0_2<OriginAttribute> {
    @NonNull
    public Map<String, Map<String, String>> originAttributes = new HashMap<>();

    public OriginAttributeProvider() {
        super("OriginAttributeProvider");
    }
}
