// Stand-in for Facebook Share's Open Graph action (ShareOpenGraphAction): named values read by key.
package app.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AccountFragments {
    public final Map<String, Object> values;

    public AccountFragments(Map<String, Object> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public Set<String> keys() {
        return values.keySet();
    }

    public Object get(String key) {
        return values.get(key);
    }
}
