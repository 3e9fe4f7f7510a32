// Stand-in for the HERE SDK (not served): anything that can be picked on the map.
package com.here.android.mpa.common;

public abstract class ViewObject {
}
