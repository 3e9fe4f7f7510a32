/*
 * Turns the activity_traffic_infos layout into a holder of typed view references. inflate builds
 * the tree and passes its root to bind. bind finds the container frame and the app bar view, wraps
 * the app bar in its own ToolbarHeaderBinding and stores all three in final fields. The first view
 * not found stops binding with a NullPointerException that names its id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTrafficInfosBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout container;

    public final ToolbarHeaderBinding viewAppBarLayout;

    public ActivityTrafficInfosBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ToolbarHeaderBinding appBarLayoutBinding) {
        this.rootView = constraintLayout;
        this.container = frameLayout;
        this.viewAppBarLayout = appBarLayoutBinding;
    }

    public static ActivityTrafficInfosBinding bind(View view) {
        // i holds the id being looked up, so the exception names the first one missing; if
        // container is found but the app bar is not, i already holds view_app_bar_layout.
        int i = R.id.container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (frameLayout != null) {
            i = R.id.view_app_bar_layout;
            View appBarView = ViewBindings.findChildViewById(view, R.id.view_app_bar_layout);
            if (appBarView != null) {
                ToolbarHeaderBinding appBarLayoutBinding = ToolbarHeaderBinding.bind(appBarView);
                return new ActivityTrafficInfosBinding((ConstraintLayout) view, frameLayout, appBarLayoutBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityTrafficInfosBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityTrafficInfosBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated with attachToRoot false and added by hand only when z is true, so z
        // true needs a non-null viewGroup.
        View inflated = layoutInflater.inflate(R.layout.activity_traffic_infos, viewGroup, false);
        if (z) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
