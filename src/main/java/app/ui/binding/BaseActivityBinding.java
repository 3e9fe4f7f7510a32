/*
 * Binds the activity_base layout: a FrameLayout root with a progress frame, a progress bar, a
 * drawer and a child wrapped in ToolbarBinding. inflate creates the tree and bind resolves the
 * children. bind hands the activity_base_main child to ToolbarBinding.bind, so that child's views
 * are checked too. A missing id here or inside the toolbar part ends in a NullPointerException
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class BaseActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * A nested binding for the activity_base_main child; its fields reach the toolbar views
     * without further lookups.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final FrameLayout rootProgress;

    @NonNull
    public final ProgressBar waitingProgressBar;

    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * The same object as root: bind casts rootView again rather than looking up a frame by id.
     */
    @NonNull
    public final FrameLayout rootFrame;

    public BaseActivityBinding(@NonNull FrameLayout root, @NonNull ToolbarBinding toolbarBinding,
                               @NonNull FrameLayout rootProgress,
                               @NonNull ProgressBar waitingProgressBar,
                               @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout rootFrame) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.rootProgress = rootProgress;
        this.waitingProgressBar = waitingProgressBar;
        this.drawerLayout = drawerLayout;
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.activity_base_main;
            View activityBaseMain = ViewBindings.findChildViewById(rootView, id);
            if (activityBaseMain == null) {
                break missingId;
            }
            // ToolbarBinding.bind runs before the remaining lookups, so a view missing inside the
            // toolbar is reported ahead of a missing activity_root_progress.
            ToolbarBinding binding_activityBaseMain = ToolbarBinding.bind(activityBaseMain);

            id = ResourceIds.activity_root_progress;
            FrameLayout rootProgress = ViewBindings.findChildViewById(rootView, id);
            if (rootProgress == null) {
                break missingId;
            }

            id = ResourceIds.activity_waiting_progress_bar;
            ProgressBar waitingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (waitingProgressBar == null) {
                break missingId;
            }

            id = ResourceIds.drawer_layout;
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            FrameLayout rootFrame = (FrameLayout) rootView;

            return new BaseActivityBinding((FrameLayout) rootView, binding_activityBaseMain,
                    rootProgress, waitingProgressBar, drawerLayout, rootFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
