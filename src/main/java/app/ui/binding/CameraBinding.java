/*
 * Binds the camera screen layout: a CameraView preview, a plain free_field view and three icons,
 * all inside a ConstraintLayout root. bind finds the five children by ID, throwing on the first
 * missing one. It then builds the binding with rootView passed twice, so root and contentLayout
 * are one and the same object. inflate creates the tree detached, attaches it if asked and binds
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wonderkiln.camerakit.CameraView;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * Binding для {@code fragment_camera.xml}.
 */
public final class CameraBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CameraView cameraView;

    /**
     * Kept as a plain View, so any view class under free_field is accepted and no cast is made for
     * it.
     */
    @NonNull
    public final View freeField;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final ImageView rotateCameraIcon;

    @NonNull
    public final ImageView selectPhotoIcon;

    /**
     * Same instance as root; bind never looks it up by ID.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    public CameraBinding(
            @NonNull ConstraintLayout root,
            @NonNull CameraView cameraView,
            @NonNull View freeField,
            @NonNull ImageView cameraIcon,
            @NonNull ImageView rotateCameraIcon,
            @NonNull ImageView selectPhotoIcon,
            @NonNull ConstraintLayout contentLayout) {
        this.root = root;
        this.cameraView = cameraView;
        this.freeField = freeField;
        this.cameraIcon = cameraIcon;
        this.rotateCameraIcon = rotateCameraIcon;
        this.selectPhotoIcon = selectPhotoIcon;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CameraBinding bind(@NonNull View rootView) {
        int id = ResourceIds.cameraView;
        CameraView cameraView = (CameraView) ViewBindings.findChildViewById(rootView, id);
        if (cameraView == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.free_field;
        // No cast here, so only a missing view can fail this step.
        View freeField = ViewBindings.findChildViewById(rootView, id);
        if (freeField == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.icon_camera;
        ImageView cameraIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (cameraIcon == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.icon_rotate_camera;
        ImageView rotateCameraIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (rotateCameraIcon == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.icon_select_photo;
        ImageView selectPhotoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (selectPhotoIcon == null) {
            throw missing(rootView, id);
        }

        // The last argument repeats rootView, which fills contentLayout; a change made through
        // either field affects the same view.
        return new CameraBinding(
                (ConstraintLayout) rootView,
                cameraView,
                freeField,
                cameraIcon,
                rotateCameraIcon,
                selectPhotoIcon,
                (ConstraintLayout) rootView);
    }

    @NonNull
    public static CameraBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutResources.fragment_camera, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View root, int id) {
        // Turns the numeric ID into its full resource name for the exception message.
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
