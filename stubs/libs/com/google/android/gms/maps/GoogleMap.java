// Stand-in for Google Maps' GoogleMap (play-services-maps is not served): a map that draws nothing.
package com.google.android.gms.maps;

public final class GoogleMap {
    GoogleMap() {
    }

    /** Removes everything drawn on the map; this map draws nothing, so there is nothing to remove. */
    public void clear() {
    }
}
