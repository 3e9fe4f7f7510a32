/*
 * Keeps items in an insertion-ordered set; addItem drops an item equal to one already held, and
 * getItems returns the live set.
 */
package model;

import java.util.Collection;
import java.util.LinkedHashSet;

public class CollectionHolder implements api.ItemCollection {

    public Collection<api.Item> items = new LinkedHashSet <>();

    @Override
    public void addItem(api.Item item) {
        items.add(item);
    }

    @Override
    public Collection <api.Item> getItems() {
        return items;
    }
}
