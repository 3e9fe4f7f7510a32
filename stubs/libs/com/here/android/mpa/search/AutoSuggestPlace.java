// Stand-in for the HERE SDK (not served): a place suggested for a typed text.
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

public class AutoSuggestPlace {
    private final String category;
    private final GeoCoordinate position;

    public AutoSuggestPlace(String category, GeoCoordinate position) {
        this.category = category;
        this.position = position;
    }

    public String getCategory() {
        return category;
    }

    public GeoCoordinate getPosition() {
        return position;
    }
}
