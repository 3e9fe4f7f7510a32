// Stand-in for the HERE SDK (not served): a place suggested for a typed text.
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

public class AutoSuggestPlace {
    private final String category;
    private final GeoCoordinate position;
    private final String title;
    private final String vicinity;

    public AutoSuggestPlace(String category, GeoCoordinate position, String title, String vicinity) {
        this.category = category;
        this.position = position;
        this.title = title;
        this.vicinity = vicinity;
    }

    public String getCategory() {
        return category;
    }

    public GeoCoordinate getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getVicinity() {
        return vicinity;
    }
}
