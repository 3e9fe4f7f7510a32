// Stand-in for CameraKit's AspectRatio: a width to height ratio.
package com.wonderkiln.camerakit;

public class AspectRatio {
    public final int x;
    public final int y;

    public AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    public float ratio() {
        return (float) x / y;
    }

    public AspectRatio inverse() {
        return new AspectRatio(y, x);
    }
}
