/*
 * Exposes the activity_cgv layout: a ConstraintLayout root holding an included toolbar header and
 * a WebView. All inflation goes through the three-argument inflate, which inflates unattached,
 * optionally attaches, and hands the root to bind. bind checks the header before the WebView and
 * throws a NullPointerException with the resource name of the first missing ID.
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

public final class ActivityCgvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the included header rather than holding the raw view, so its children are reached
   * through ToolbarHeaderBinding.
   */
  @NonNull
  public final ToolbarHeaderBinding viewAppBarLayout;

  @NonNull
  public final WebView webViewCgv;

  public ActivityCgvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarHeaderBinding viewAppBarLayout, @NonNull WebView webViewCgv) {
    this.rootView = rootView;
    this.viewAppBarLayout = viewAppBarLayout;
    this.webViewCgv = webViewCgv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCgvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCgvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters without attaching the view, which
    // addView below does only when requested.
    View root = inflater.inflate(R.layout.activity_cgv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCgvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_app_bar_layout;
      View viewAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAppBarLayout == null) {
        break missingId;
      }
      // The header is bound before the WebView lookup, so its nested binding is built even when
      // the WebView then turns out to be missing.
      ToolbarHeaderBinding binding_viewAppBarLayout = ToolbarHeaderBinding.bind(viewAppBarLayout);

      id = R.id.web_view_cgv;
      WebView webViewCgv = ViewBindings.findChildViewById(rootView, id);
      if (webViewCgv == null) {
        break missingId;
      }

      return new ActivityCgvBinding((ConstraintLayout) rootView, binding_viewAppBarLayout,
          webViewCgv);
    }
    // id still holds the ID whose lookup failed, either the header or the WebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
