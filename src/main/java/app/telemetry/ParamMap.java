/*
 * Mutable map from ParamKey to String plus a frozen flag, which is only stored, printed and
 * carried into copies.
 */
package app.telemetry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ParamMap {

    public Map<ParamKey, String> params;
    public boolean frozen;
    public ParamMap() {
        this.params = new HashMap<>();
    }

    public final Map<ParamKey, String> getParams() {
        return params;
    }

    public final void removeParam(ParamKey paramKey) {
        params.remove(paramKey);
    }

    public final void putParam(ParamKey paramKey, String str) {
        params.put(paramKey, str);
    }

    /**
     * The copy holds a read-only view of this map, so later puts here show through it, while puts
     * on the copy throw UnsupportedOperationException.
     */
    public final ParamMap copy() {
        return new ParamMap(Collections.unmodifiableMap(params), this.frozen);
    }

    @Override
    public final String toString() {
        // Joins with no separator, so an empty, unfrozen map prints {}false.
        return "" + this.params + this.frozen;
    }

    public ParamMap(Map<ParamKey, String> map, boolean z) {
        this.params = map;
        this.frozen = z;
    }
}
