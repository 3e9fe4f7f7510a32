// Stand-in for CameraKit's CameraView: a frame that opens the device camera (front or back) on start, takes a JPEG on captureImage and hands it to its listeners.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    private final List<CameraKitEventListener> listeners = new ArrayList<>();
    private int facing = FACING_BACK;
    private int permissions;
    private Camera camera;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFacing() {
        return facing;
    }

    /** Switches camera; a started view reopens on the new side. */
    public void setFacing(int facing) {
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public void addCameraKitListener(CameraKitEventListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (camera != null) return;
        try {
            camera = Camera.open(cameraId());
            camera.startPreview();
            dispatch(new CameraKitEvent("CameraKitEvent.TYPE_CAMERA_OPEN"));
        } catch (RuntimeException e) {
            camera = null;
            for (CameraKitEventListener listener : new ArrayList<>(listeners)) listener.onError(new CameraKitError(e));
        }
    }

    public void stop() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
        dispatch(new CameraKitEvent("CameraKitEvent.TYPE_CAMERA_CLOSE"));
    }

    public void captureImage() {
        if (camera == null) return;
        camera.takePicture(null, null, (data, cam) -> {
            CameraKitImage image = new CameraKitImage(data);
            for (CameraKitEventListener listener : new ArrayList<>(listeners)) listener.onImage(image);
        });
    }

    private int cameraId() {
        int wanted = facing == FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) return id;
        }
        return 0;
    }

    private void dispatch(CameraKitEvent event) {
        for (CameraKitEventListener listener : new ArrayList<>(listeners)) listener.onEvent(event);
    }
}
