// Stand-in for the HERE SDK (not served): a group of map objects shown or hidden together.
package com.here.android.mpa.mapping;

import java.util.ArrayList;
import java.util.List;

public class MapContainer extends MapObject {
    private final List<MapObject> objects = new ArrayList<>();

    public boolean addMapObject(MapObject object) {
        return objects.add(object);
    }

    public boolean removeMapObject(MapObject object) {
        return objects.remove(object);
    }

    public boolean removeAllMapObjects() {
        objects.clear();
        return true;
    }

    public List<MapObject> getAllMapObjects() {
        return new ArrayList<>(objects);
    }
}
