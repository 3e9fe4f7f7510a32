// Stand-in for CameraX's ImageAnalysis (androidx.camera, not on Maven Central): hands each frame to its analyzer on its executor.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    private final Size targetResolution;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    public Size getTargetResolution() {
        return targetResolution;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Hands one camera frame to the analyzer on its executor. */
    public void deliver(Bitmap frame) {
        if (analyzer == null) return;
        ImageProxy image = new ImageProxy() {
            public int getWidth() { return frame.getWidth(); }
            public int getHeight() { return frame.getHeight(); }
            public ImageInfo getImageInfo() { return () -> 0; }
            public Bitmap toBitmap() { return frame; }
            public void close() { }
        };
        executor.execute(() -> analyzer.analyze(image));
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder setTargetResolution(Size size) {
            targetResolution = size;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetResolution);
        }
    }
}
