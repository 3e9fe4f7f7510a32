// Stand-in for CameraKit's CameraKitEvent: an event of the camera view, named by its type.
package com.wonderkiln.camerakit;

public class CameraKitEvent {
    public final String type;

    public CameraKitEvent(String type) {
        this.type = type;
    }
}
