// Stand-in for CameraKit's CameraKitError: a camera failure, carrying its exception.
package com.wonderkiln.camerakit;

public class CameraKitError extends CameraKitEvent {
    public final Exception exception;

    public CameraKitError(Exception exception) {
        super("CameraKitError");
        this.exception = exception;
    }
}
