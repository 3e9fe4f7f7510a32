/*
 * Binds the activity_yelo_mobile layout: a ConstraintLayout root holding a WebView and an included
 * app bar. inflate builds the tree without attaching it, optionally adds it to a parent, and then
 * hands the root to bind. bind resolves the root of the app bar include, wraps it in a
 * ToolbarHeaderBinding, and then finds the WebView.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class YeloMobileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; the app bar's own views are reached through it.
   */
  @NonNull
  public final ToolbarHeaderBinding viewAppBarLayout;

  @NonNull
  public final WebView webView;

  public YeloMobileBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarHeaderBinding appBar,
      @NonNull WebView webViewYeloMobile) {
    this.rootView = rootView;
    this.viewAppBarLayout = appBar;
    this.webView = webViewYeloMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YeloMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YeloMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still lets parent build the root's layout params.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_yelo_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YeloMobileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.view_app_bar_layout;
      View viewAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAppBarLayout == null) {
        break missingId;
      }
      // Only the include's root is checked here; the views inside it are left to
      // ToolbarHeaderBinding.bind.
      ToolbarHeaderBinding appBar = ToolbarHeaderBinding.bind(viewAppBarLayout);

      id = R.id.web_view_yelo_mobile;
      WebView webViewYeloMobile = ViewBindings.findChildViewById(rootView, id);
      if (webViewYeloMobile == null) {
        break missingId;
      }

      return new YeloMobileBinding((ConstraintLayout) rootView, appBar, webViewYeloMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
