// Stand-in for CameraX's Preview (androidx.camera, not on Maven Central): the stream shown on a surface.
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    private final Size targetResolution;
    private SurfaceProvider surfaceProvider;

    private Preview(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    public Size getTargetResolution() {
        return targetResolution;
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    public interface SurfaceProvider {
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder setTargetResolution(Size size) {
            targetResolution = size;
            return this;
        }

        public Preview build() {
            return new Preview(targetResolution);
        }
    }
}
