// Stand-in for CameraX's ImageInfo (androidx.camera, not on Maven Central).
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
