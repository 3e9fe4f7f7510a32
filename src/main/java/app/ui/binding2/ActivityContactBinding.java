/*
 * Exposes the activity_contact layout: a ConstraintLayout root with an included toolbar header and
 * a WebView, matching the shape of the cgv binding but with its own layout and WebView ID. The
 * parentless inflate delegates to the full form, which inflates unattached, attaches on request
 * and calls bind. bind resolves the header first, then the WebView, and throws a
 * NullPointerException naming whichever ID is missing first.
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

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding viewAppBarLayout;

  /**
   * Found under web_view_contact; the lookup's result is assigned as WebView, so a view of another
   * type at that ID fails with ClassCastException.
   */
  @NonNull
  public final WebView webViewContact;

  public ActivityContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarHeaderBinding viewAppBarLayout, @NonNull WebView webViewContact) {
    this.rootView = rootView;
    this.viewAppBarLayout = viewAppBarLayout;
    this.webViewContact = webViewContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_app_bar_layout;
      View viewAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAppBarLayout == null) {
        break missingId;
      }
      // Built before the WebView lookup, so a header is bound even when bind then fails on the
      // WebView.
      ToolbarHeaderBinding binding_viewAppBarLayout = ToolbarHeaderBinding.bind(viewAppBarLayout);

      id = R.id.web_view_contact;
      WebView webViewContact = ViewBindings.findChildViewById(rootView, id);
      if (webViewContact == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has passed.
      return new ActivityContactBinding((ConstraintLayout) rootView, binding_viewAppBarLayout,
          webViewContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
