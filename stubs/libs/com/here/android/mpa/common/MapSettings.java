// Stand-in for the HERE SDK (not served): the map disk cache location.
package com.here.android.mpa.common;

import java.io.File;

public final class MapSettings {
    private MapSettings() {
    }

    public static void setDiskCacheRootPath(String path) {
        File root = new File(path);
        if (!root.exists() && !root.mkdirs()) {
            throw new IllegalArgumentException("Cannot use " + path + " as map cache");
        }
    }
}
