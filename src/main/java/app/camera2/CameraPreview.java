/*
 * Builds a SurfaceView preview inside the given parent and fits it to the awd_2 base type. The
 * constructor inflates the layout and finds the SurfaceViewContainer and its SurfaceView. It
 * reports every container layout change to f and calls awb on surface changes once b() holds. Size
 * updates arrive through e, which records the size on the container and then sets the holder's
 * fixed size on a later UI pass. d stores the display orientation and forwards it to the
 * container.
 */
package app.camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.wonderkiln.camerakit.SurfaceViewContainer;
import com.wonderkiln.camerakit.awd_2;

import app.res.LayoutResources;
import app.res.ResourceIds;

public class CameraPreview extends awd_2 {

    public SurfaceViewContainer previewContainer;
    public SurfaceView surfaceView;
    public Context context;
    public ViewGroup parent;
    public int orientation;

    public CameraPreview(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;

        // View.inflate with a non-null parent attaches the layout to parent and returns parent, so
        // the lookups below search the whole parent.
        View view = View.inflate(context, LayoutResources.surface_view, parent);

        previewContainer = (SurfaceViewContainer) view.findViewById(ResourceIds.surface_view_container);
        previewContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Sends the container's current size, not the listener's arguments, on every
                // layout pass.
                f(CameraPreview.this.previewContainer.getWidth(), CameraPreview.this.previewContainer.getHeight());
            }
        });

        surfaceView = (SurfaceView) previewContainer.findViewById(ResourceIds.surface_view);
        surfaceView
                .getHolder()
                .addCallback(
                        new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                // Do nothing.
                            }

                            @Override
                            public void surfaceChanged(
                                    SurfaceHolder holder, int format, int width, int height) {
                                // Surface changes that arrive while b() is false, before both
                                // awe() and awd() are non-zero, are ignored.
                                if (b()) {
                                    awb();
                                }
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {
                                // Do nothing.
                            }
                        });
    }

    @Override
    public SurfaceHolder awf() {
        return surfaceView.getHolder();
    }

    @Override
    public boolean b() {
        return awe() != 0 && awd() != 0;
    }

    @Override
    public float a() {
        // getChildAt(0) returns null when the container has no children, so this and awh() need at
        // least one child to be present.
        return previewContainer.getChildAt(0).getY();
    }


    @Override
    public float awh() {
        return previewContainer.getChildAt(0).getX();
    }

    @Override
    public void d(int orientation) {
        this.orientation = orientation;
        previewContainer.setDisplayOrientation(orientation);
    }

    @Override
    @TargetApi(15)
    public void e(int width, int height, int orientation) {
        super.e(width, height, orientation);
        previewContainer.setPreviewSize(new Size2(width, height));
        // Posted so it runs later on the container's UI thread; awe() and awd() are read at that
        // point, after super.e has finished.
        previewContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        awf().setFixedSize(awe(), awd());
                    }
                });
    }

}
