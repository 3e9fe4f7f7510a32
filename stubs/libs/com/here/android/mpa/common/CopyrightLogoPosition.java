// Stand-in for the HERE SDK (not served): where the map draws its copyright logo.
package com.here.android.mpa.common;

public enum CopyrightLogoPosition {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}
