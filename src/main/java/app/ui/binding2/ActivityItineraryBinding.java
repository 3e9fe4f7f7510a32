/*
 * Gives typed access to the activity_itinerary layout: a CoordinatorLayout root holding four
 * included sub-layouts and a swipe-refresh view. The one-argument inflate delegates with no
 * parent. The three-argument form inflates unattached, attaches only when asked, and calls bind.
 * bind finds each included container by ID, wraps it in its own binding in field order, and throws
 * a NullPointerException naming the first ID it cannot find. The root is stored twice, as rootView
 * and as itineraryCoordinator.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class ActivityItineraryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MainScreenBinding contentItineraryRemake;

  @NonNull
  public final TrafficInfoBinding2 infoTrafficSlideUp;

  @NonNull
  public final ItinerarySwitcherBinding itinerariesSlideUp;

  /**
   * Same object as rootView, taken from the root rather than found by ID.
   */
  @NonNull
  public final CoordinatorLayout itineraryCoordinator;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ToolbarHeaderBinding viewAppBarLayout;

  public ActivityItineraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MainScreenBinding contentItineraryRemake,
      @NonNull TrafficInfoBinding2 infoTrafficSlideUp,
      @NonNull ItinerarySwitcherBinding itinerariesSlideUp,
      @NonNull CoordinatorLayout itineraryCoordinator, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ToolbarHeaderBinding viewAppBarLayout) {
    this.rootView = rootView;
    this.contentItineraryRemake = contentItineraryRemake;
    this.infoTrafficSlideUp = infoTrafficSlideUp;
    this.itinerariesSlideUp = itinerariesSlideUp;
    this.itineraryCoordinator = itineraryCoordinator;
    this.refreshLayout = refreshLayout;
    this.viewAppBarLayout = viewAppBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItineraryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // ID.
    missingId: {
      id = R.id.content_itinerary_remake;
      View contentItineraryRemake = ViewBindings.findChildViewById(rootView, id);
      if (contentItineraryRemake == null) {
        break missingId;
      }
      // The included container is bound at once, so the field exposes the sub-layout's children;
      // the same pattern repeats for the traffic info and switcher views.
      MainScreenBinding binding_contentItineraryRemake = MainScreenBinding.bind(contentItineraryRemake);

      id = R.id.info_traffic_slide_up;
      View infoTrafficSlideUp = ViewBindings.findChildViewById(rootView, id);
      if (infoTrafficSlideUp == null) {
        break missingId;
      }
      TrafficInfoBinding2 binding_infoTrafficSlideUp = TrafficInfoBinding2.bind(infoTrafficSlideUp);

      id = R.id.itineraries_slide_up;
      View itinerariesSlideUp = ViewBindings.findChildViewById(rootView, id);
      if (itinerariesSlideUp == null) {
        break missingId;
      }
      ItinerarySwitcherBinding binding_itinerariesSlideUp = ItinerarySwitcherBinding.bind(itinerariesSlideUp);

      // Taken from the root without a lookup, so it needs no null check; a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout itineraryCoordinator = (CoordinatorLayout) rootView;

      id = R.id.refreshLayout;
      // Unlike the included views, the refresh layout is stored as the found view itself, with no
      // binding of its own.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_app_bar_layout;
      View viewAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAppBarLayout == null) {
        break missingId;
      }
      ToolbarHeaderBinding binding_viewAppBarLayout = ToolbarHeaderBinding.bind(viewAppBarLayout);

      return new ActivityItineraryBinding((CoordinatorLayout) rootView, binding_contentItineraryRemake,
          binding_infoTrafficSlideUp, binding_itinerariesSlideUp, itineraryCoordinator, refreshLayout,
          binding_viewAppBarLayout);
    }
    // getResourceName expands the numeric ID to its full resource name, so a missing refresh
    // layout is reported as refreshLayout rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
