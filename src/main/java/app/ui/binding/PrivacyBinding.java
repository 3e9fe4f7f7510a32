/*
 * Wraps the privacy layout: a CoordinatorLayout root holding a single WebView that bind requires
 * by ID and throws for if it is absent. inflate creates the tree detached, optionally adds it to
 * parent, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * Binding для {@code fragment_privacy.xml}.
 */
public final class PrivacyBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final WebView webView;

    public PrivacyBinding(@NonNull CoordinatorLayout root, @NonNull WebView wv) {
        this.root  = root;
        this.webView = wv;
    }

    @NonNull
    @Override public CoordinatorLayout getRoot() { return root; }

    @NonNull
    public static PrivacyBinding bind(@NonNull View rootView) {
        int id = ResourceIds.webview_privacy;
        // With only one required view, a missing webview_privacy is the sole lookup failure; a
        // root that is not a CoordinatorLayout fails on the cast below instead.
        WebView wv = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (wv == null) throw missing(rootView, id);
        return new PrivacyBinding((CoordinatorLayout) rootView, wv);
    }

    @NonNull
    public static PrivacyBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        View v = inflater.inflate(LayoutResources.fragment_privacy, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    private static NullPointerException missing(View v, int id) {
        // Resolves the numeric ID to its full resource name so the message points at the layout
        // entry.
        String name = v.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
