/*
 * Binds the activity_payment layout: a LinearLayout root with an app bar, toolbar, toolbar text,
 * back button, progress bar and a WebView. inflate builds the tree and bind resolves the six
 * children by id in a fixed order. It returns the binding only when all six are present and
 * otherwise throws a NullPointerException naming the first missing id. The ids
 * activity_toolbar_text and toolbar also appear in other bindings, but each binding searches only
 * below its own root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class PaymentActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView toolbarText;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * This binding only holds the WebView reference and configures nothing on it.
     */
    @NonNull
    public final WebView webView;

    public PaymentActivityBinding(@NonNull LinearLayout root,
                                  @NonNull AppCompatTextView toolbarText,
                                  @NonNull AppBarLayout appBar, @NonNull ImageButton backButton,
                                  @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
                                  @NonNull WebView webView) {
        this.root = root;
        this.toolbarText = toolbarText;
        this.appBar = appBar;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // An overload with no parent; the root is neither given parent LayoutParams nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // parent only supplies layout parameters; adding happens below and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(LayoutResources.activity_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentActivityBinding bind(@NonNull View rootView) {
        int id;
        // The order is text, app bar, back button, progress bar, toolbar, web view. If only
        // webView is missing, all five earlier lookups succeed and id ends as ResourceIds.webView.
        missingId: {
            id = ResourceIds.activity_toolbar_text;
            AppCompatTextView toolbarText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }

            id = ResourceIds.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ResourceIds.btn_back;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
            return new PaymentActivityBinding((LinearLayout) rootView, toolbarText, appBar, backButton,
                    progressBar, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
