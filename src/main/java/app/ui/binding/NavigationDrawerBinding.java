/*
 * Binds the navigation drawer screen, a ConstraintLayout with a header frame, a footer frame, an
 * app-version text and a nested side menu. For the nested menu, bind finds its root view by
 * navigation_drawer_content and delegates to SideMenuBinding.bind, keeping the resulting binding
 * as a field. inflate creates the layout from navigation_drawer_fragment and forwards the root to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavigationDrawerBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final FrameLayout footer;
    public final FrameLayout header;
    /**
     * Holds a whole SideMenuBinding rather than a view, so menu entries are reached through it,
     * for example navigationDrawer.homeItem.
     */
    public final SideMenuBinding navigationDrawer;
    public final TextView appVersionText;

    public NavigationDrawerBinding(
            ConstraintLayout rootView,
            FrameLayout footer,
            FrameLayout header,
            SideMenuBinding navigationDrawer,
            TextView appVersionText
    ) {
        this.rootView = rootView;
        this.footer = footer;
        this.header = header;
        this.navigationDrawer = navigationDrawer;
        this.appVersionText = appVersionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NavigationDrawerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutResources.navigation_drawer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NavigationDrawerBinding bind(View rootView) {
        int footerId = ResourceIds.footer;
        FrameLayout footer = ViewBindings.findChildViewById(rootView, footerId);
        if (footer == null) {
            throw missingId(rootView, footerId);
        }
        int headerId = ResourceIds.header;
        FrameLayout header = ViewBindings.findChildViewById(rootView, headerId);
        if (header == null) {
            throw missingId(rootView, headerId);
        }
        int navigationDrawerId = ResourceIds.navigation_drawer_content;
        // Found as a plain View because SideMenuBinding.bind does its own checks. That view must
        // be a ScrollView holding every side-menu id, or the nested bind throws.
        View navigationDrawerView = ViewBindings.findChildViewById(rootView, navigationDrawerId);
        if (navigationDrawerView == null) {
            throw missingId(rootView, navigationDrawerId);
        }
        // Runs before the app-version lookup, so an absent menu child is reported by
        // SideMenuBinding even if txtAppVersion is also absent. Nothing here catches its
        // exception.
        SideMenuBinding navigationDrawer = SideMenuBinding.bind(navigationDrawerView);
        int appVersionTextId = ResourceIds.txtAppVersion;
        TextView appVersionText = ViewBindings.findChildViewById(rootView, appVersionTextId);
        if (appVersionText == null) {
            throw missingId(rootView, appVersionTextId);
        }
        return new NavigationDrawerBinding(
                (ConstraintLayout) rootView,
                footer,
                header,
                navigationDrawer,
                appVersionText
        );
    }

    /**
     * Same message format as the other bindings: the id is turned into its resource name through
     * the root's Resources.
     */
    private static NullPointerException missingId(View rootView, int viewId) {
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
