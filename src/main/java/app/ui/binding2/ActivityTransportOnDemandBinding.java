/*
 * Binds the transport-on-demand screen: inflate builds activity_transport_on_demand, and bind
 * finds the app bar view, wraps it in ToolbarHeaderBinding and then finds the WebView, keeping both
 * with the ConstraintLayout root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTransportOnDemandBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ToolbarHeaderBinding viewAppBarLayout;

    public final WebView webView;

    public ActivityTransportOnDemandBinding(ConstraintLayout constraintLayout, ToolbarHeaderBinding appBarLayoutBinding, WebView webView) {
        this.rootView = constraintLayout;
        this.viewAppBarLayout = appBarLayoutBinding;
        this.webView = webView;
    }

    public static ActivityTransportOnDemandBinding bind(View view) {
        // i starts at the app bar id and is changed to the web view id only after that lookup
        // fails, so either failure reports the right name.
        int i = R.id.view_app_bar_layout;
        View appBarView = ViewBindings.findChildViewById(view, R.id.view_app_bar_layout);
        if (appBarView != null) {
            // The app bar child is bound before the WebView is checked, so a missing WebView still
            // throws after this nested bind has run.
            ToolbarHeaderBinding appBarLayoutBinding = ToolbarHeaderBinding.bind(appBarView);
            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view_transport_on_demand);
            if (webView != null) {
                return new ActivityTransportOnDemandBinding((ConstraintLayout) view, appBarLayoutBinding, webView);
            }
            i = R.id.web_view_transport_on_demand;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityTransportOnDemandBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityTransportOnDemandBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here; when z is true the view is added to viewGroup
        // afterwards, so viewGroup must then be non-null.
        View inflated = layoutInflater.inflate(R.layout.activity_transport_on_demand, viewGroup, false);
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
