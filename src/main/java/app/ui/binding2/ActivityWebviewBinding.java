/*
 * Binds the web view screen: inflate builds activity_webview, and bind finds a progress bar, the
 * app bar view (wrapped in ToolbarHeaderBinding) and the WebView, in that order, under a
 * ConstraintLayout root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebviewBinding implements ViewBinding {
    public final ToolbarHeaderBinding viewAppBarLayout;
    public final ConstraintLayout rootView;
    public final ProgressBar progressBarWebView;
    public final WebView webView;

    public ActivityWebviewBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, ToolbarHeaderBinding appBarLayoutBinding, WebView webView) {
        this.rootView = constraintLayout;
        this.progressBarWebView = progressBar;
        this.viewAppBarLayout = appBarLayoutBinding;
        this.webView = webView;
    }

    public static ActivityWebviewBinding bind(View view) {
        // i is set before each of the first two lookups but changed to web_view only after that
        // lookup fails, so each failure names its own id; for example, a missing
        // progressBarWebView is reported before the app bar is looked at.
        int i = R.id.progressBarWebView;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBarWebView);
        if (progressBar != null) {
            i = R.id.view_app_bar_layout;
            View appBarView = ViewBindings.findChildViewById(view, R.id.view_app_bar_layout);
            if (appBarView != null) {
                // The nested app bar binding runs before the WebView check, so a missing WebView
                // fails only after it.
                ToolbarHeaderBinding appBarLayoutBinding = ToolbarHeaderBinding.bind(appBarView);
                WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
                if (webView != null) {
                    return new ActivityWebviewBinding((ConstraintLayout) view, progressBar, appBarLayoutBinding, webView);
                }
                i = R.id.web_view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityWebviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is added to viewGroup only when z is true, which then needs a non-null
        // viewGroup.
        View inflated = layoutInflater.inflate(R.layout.activity_webview, viewGroup, false);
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
