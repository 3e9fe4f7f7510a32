/*
 * Binds the activity_itinerary_web layout, a CoordinatorLayout root holding a WebView and an
 * included toolbar header wrapped in ToolbarHeaderBinding. Both inflate overloads end in bind,
 * which throws on the first missing required view, so a built instance always carries a bound
 * header and web view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItineraryWebBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final WebView contentItinerary;

  public final ToolbarHeaderBinding viewAppBarLayout;

  public ItineraryWebBinding(CoordinatorLayout rootView,
      WebView contentItinerary, ToolbarHeaderBinding viewAppBarLayout) {
    this.rootView = rootView;
    this.contentItinerary = contentItinerary;
    this.viewAppBarLayout = viewAppBarLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ItineraryWebBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the overload below never reaches addView
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  public static ItineraryWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_itinerary_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItineraryWebBinding bind(View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.content_itinerary;
      WebView contentItinerary = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (contentItinerary == null) {
        break missingId;
      }

      id = R.id.view_app_bar_layout;
      // Kept as a plain View and handed to ToolbarHeaderBinding.bind, which handles the header's
      // own children.
      View viewAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAppBarLayout == null) {
        break missingId;
      }
      ToolbarHeaderBinding binding_viewAppBarLayout = ToolbarHeaderBinding.bind(viewAppBarLayout);

      // The root is cast to CoordinatorLayout here, so the layout's top element must have that
      // type.
      return new ItineraryWebBinding((CoordinatorLayout) rootView, contentItinerary,
          binding_viewAppBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
