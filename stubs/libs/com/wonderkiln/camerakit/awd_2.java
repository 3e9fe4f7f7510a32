// Stand-in for CameraKit's PreviewImpl: the base of a camera preview, holding its view size and preview size.
package com.wonderkiln.camerakit;

import android.view.SurfaceHolder;

public abstract class awd_2 {
    /** Run when the preview surface changed (awb). */
    public Runnable callback;
    public int width;
    public int height;
    public int previewWidth;
    public int previewHeight;
    public int previewFormat;

    public abstract SurfaceHolder awf();

    public abstract boolean b();

    /** Y of the preview view. */
    public abstract float a();

    /** X of the preview view. */
    public abstract float awh();

    public abstract void d(int displayOrientation);

    /** Sets the preview size and format. */
    public void e(int width, int height, int format) {
        this.previewWidth = width;
        this.previewHeight = height;
        this.previewFormat = format;
    }

    /** Sets the size of the preview view. */
    public void f(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void awb() {
        if (callback != null) {
            callback.run();
        }
    }

    public int awe() {
        return previewWidth;
    }

    public int awd() {
        return previewHeight;
    }
}
