// Stand-in for the HERE SDK (not served): camera and map objects kept in memory, nothing drawn.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

public class Map {
    private final List<MapObject> objects = new ArrayList<>();
    private final PositionIndicator positionIndicator = new PositionIndicator();
    private GeoCoordinate center;
    private double zoomLevel;

    public void setCenter(GeoCoordinate center, Animation animation) {
        this.center = center;
    }

    public GeoCoordinate getCenter() {
        return center;
    }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    public PositionIndicator getPositionIndicator() {
        return positionIndicator;
    }

    public boolean addMapObject(MapObject object) {
        return objects.add(object);
    }

    public boolean addMapObjects(List<? extends MapObject> mapObjects) {
        return objects.addAll(mapObjects);
    }

    public boolean removeMapObject(MapObject object) {
        return objects.remove(object);
    }

    public enum Animation {
        NONE, LINEAR, BOW
    }
}
