/*
 * Passes the storage manager and list-producing function unchanged to BaseValueStorage, and adds
 * only its own answer to isEmpty.
 */
package nm;

import java.util.List;

import content.ContentItem;
import function.ItinerationFunction;
import management.StorageManager;

public final class ValueStorage extends BaseValueStorage {

    /**
     * The wildcard on compute accepts a function producing a list of any ContentItem subtype.
     */
    public ValueStorage(StorageManager storageManager, ItinerationFunction<? extends List<? extends ContentItem>> compute) {
        super(storageManager, compute);
    }

    // This storage is never reported as empty.
    @Override
    public boolean isEmpty() {
        return false;
    }
}
