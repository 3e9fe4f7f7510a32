// Stand-in for CameraKit's SurfaceViewContainer: the frame around the preview SurfaceView, told the preview size and display orientation.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.camera2.Size2;

public class SurfaceViewContainer extends FrameLayout {
    public Size2 previewSize;
    public int displayOrientation;

    public SurfaceViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewSize(Size2 previewSize) {
        this.previewSize = previewSize;
        requestLayout();
    }

    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        requestLayout();
    }
}
