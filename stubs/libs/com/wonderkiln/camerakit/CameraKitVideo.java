// Stand-in for CameraKit's CameraKitVideo: a recorded video file (this stand-in records none).
package com.wonderkiln.camerakit;

import java.io.File;

public class CameraKitVideo extends CameraKitEvent {
    public final File videoFile;

    public CameraKitVideo(File videoFile) {
        super("CameraKitVideo");
        this.videoFile = videoFile;
    }
}
