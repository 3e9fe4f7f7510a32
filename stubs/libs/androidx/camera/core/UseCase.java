// Stand-in for CameraX's UseCase (androidx.camera, not on Maven Central): a stream a camera is bound to.
package androidx.camera.core;

public abstract class UseCase {
}
