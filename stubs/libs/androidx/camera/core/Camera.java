// Stand-in for CameraX's Camera (androidx.camera, not on Maven Central): a bound camera without flash unit.
package androidx.camera.core;

public final class Camera {
    private boolean torch;

    public CameraInfo getCameraInfo() {
        return () -> false;
    }

    public CameraControl getCameraControl() {
        return enabled -> torch = enabled;
    }

    public interface CameraInfo {
        boolean hasFlashUnit();
    }

    public interface CameraControl {
        void enableTorch(boolean enabled);
    }
}
