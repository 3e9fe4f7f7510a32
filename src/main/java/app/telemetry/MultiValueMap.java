/*
 * Maps each key to a list of values, keeping duplicates and per-key insertion order; add creates a
 * key's list on first use, and entries flattens the lists into one pair per value, so a->[1,2]
 * yields (a,1),(a,2), while key order follows HashMap iteration and is unspecified.
 */
package app.telemetry;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MultiValueMap<K, V> {
   public final Map<K, List<V>> valuesByKey = new HashMap();
   /**
    * When positive, this sets the starting ArrayList capacity for each new key's list; zero or a
    * negative value uses the ArrayList default.
    */
   public int initialCapacity;

   public final void add(K key, V value) {
      // A null key is silently dropped, but null values are stored.
      if (key != null) {
         List values = this.getOrCreateList(key, true);
         values.add(value);
      }
   }

   /**
    * With create false, an unknown key returns null and no entry is added.
    */
   public final List<V> getOrCreateList(K key, boolean create) {
      List values = (List)this.valuesByKey.get(key);
      if (create && values == null) {
         Map map;
         if (this.initialCapacity > 0) {
            map = this.valuesByKey;
            values = new ArrayList(this.initialCapacity);
         } else {
            map = this.valuesByKey;
            values = new ArrayList();
         }

         map.put(key, values);
      }

      return values;
   }

   // Flattens the map into one entry per stored value.
   public final Collection<Map.Entry<K, V>> entries() {
      ArrayList result = new ArrayList();
      Iterator entryIterator = this.valuesByKey.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Map.Entry entry = (Map.Entry)entryIterator.next();
         Iterator valueIterator = ((List)entry.getValue()).iterator();

         while(valueIterator.hasNext()) {
            Object value = valueIterator.next();
            result.add(new AbstractMap.SimpleImmutableEntry(entry.getKey(), value));
         }
      }

      return result;
   }
}
