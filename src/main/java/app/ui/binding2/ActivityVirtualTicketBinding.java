/*
 * Binds the virtual-ticket screen, whose root is a DrawerLayout. inflate builds
 * activity_virtual_ticket, and bind finds a SwipeRefreshLayout, the content view (bound as
 * ToolbarBinding), a NavigationView, a RecyclerView and a TextView, in that order. The root
 * DrawerLayout fills both rootView and drawerLayout. A missing view ends the bind with a
 * NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import app.ui.binding.ToolbarBinding;
import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVirtualTicketBinding implements ViewBinding {
    public final TextView buildVersionText;
    public final ToolbarBinding content;
    public final DrawerLayout drawerLayout;
    public final RecyclerView menuList;
    public final NavigationView navigationView;
    public final DrawerLayout rootView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * rootView and drawerLayout take separate parameters, but bind always passes the same
     * DrawerLayout to both.
     */
    public ActivityVirtualTicketBinding(DrawerLayout drawerLayout, SwipeRefreshLayout swipeRefreshLayout, ToolbarBinding toolbarBinding, DrawerLayout drawerLayout2, NavigationView navigationView, RecyclerView recyclerView, TextView textView) {
        this.rootView = drawerLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.content = toolbarBinding;
        this.drawerLayout = drawerLayout2;
        this.navigationView = navigationView;
        this.menuList = recyclerView;
        this.buildVersionText = textView;
    }

    public static ActivityVirtualTicketBinding bind(View view) {
        // i carries the id of the current lookup; for example, if the refresh layout and content
        // are found but nav_view is absent, i was set to nav_view and its name is thrown.
        int i = R.id.activity_root_progress;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.activity_root_progress);
        if (swipeRefreshLayout != null) {
            // The content id is looked up under the same view as every other id here.
            i = R.id.content;
            View contentView = ViewBindings.findChildViewById(view, R.id.content);
            if (contentView != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(contentView);
                // The cast happens after the content view is bound; a root that is not a
                // DrawerLayout throws ClassCastException here.
                DrawerLayout drawerLayout = (DrawerLayout) view;
                i = R.id.nav_view;
                NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(view, R.id.nav_view);
                if (navigationView != null) {
                    i = R.id.rv_menu_item;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_menu_item);
                    if (recyclerView != null) {
                        i = R.id.tv_build_version;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_build_version);
                        if (textView != null) {
                            return new ActivityVirtualTicketBinding(drawerLayout, swipeRefreshLayout, toolbarBinding, drawerLayout, navigationView, recyclerView, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityVirtualTicketBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityVirtualTicketBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With z true the inflated tree is added to viewGroup after inflation, so viewGroup must
        // then be non-null.
        View inflated = layoutInflater.inflate(R.layout.activity_virtual_ticket, viewGroup, false);
        if (z) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public DrawerLayout getRoot() {
        return this.rootView;
    }
}
