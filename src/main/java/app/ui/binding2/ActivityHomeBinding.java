/*
 * Provides typed references to the home screen layout: a CoordinatorLayout root with a sliding-up
 * panel, a bottom sheet, map filter lists, a search input, a progress bar and several included
 * sub-layouts. There is no inflate method, so the root must already be inflated when bind is
 * called. bind looks up eighteen children in field order and wraps the five included ones in their
 * own bindings. It throws a NullPointerException naming the first child it cannot find, and it
 * builds the binding only if all of them are present.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fr.catp.torrolix.vitalis.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final FloatingActionButton centerCurrentLocationFAB;

  /**
   * Typed only as View, so whatever widget sits at click_mask satisfies the lookup.
   */
  @NonNull
  public final View clickMask;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final ProgressBar homeProgressBar;

  @NonNull
  public final EditText homeSearchInput;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView slideUpDirectionArrow;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  /**
   * Also a plain View, so any widget type at the space ID is accepted.
   */
  @NonNull
  public final View space;

  /**
   * Built by ViewTicketAccessBinding.bind, which casts the found view to Button, so the view at
   * ticket_access must be a Button.
   */
  @NonNull
  public final ViewTicketAccessBinding ticketAccess;

  @NonNull
  public final FrameLayout ticketLayout;

  @NonNull
  public final ToolbarTicketBinding appBarLayoutTicket;

  /**
   * Held as an ActualityItemBinding built from the view found under view_other_features_access,
   * not as the raw view.
   */
  @NonNull
  public final ActualityItemBinding homeShortcuts;

  @NonNull
  public final PoiPanelBinding viewPoiDetailsPanel;

  @NonNull
  public final PermissionRationaleBinding viewRationalPermission;

  public ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheet,
      @NonNull FloatingActionButton centerCurrentLocationFAB, @NonNull View clickMask,
      @NonNull LinearLayout dragView, @NonNull RecyclerView filterChipsView,
      @NonNull ProgressBar homeProgressBar, @NonNull EditText homeSearchInput,
      @NonNull RecyclerView mapFilterChecklist, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ImageView slideUpDirectionArrow, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull View space, @NonNull ViewTicketAccessBinding ticketAccess,
      @NonNull FrameLayout ticketLayout, @NonNull ToolbarTicketBinding viewAppBarLayoutTicket,
      @NonNull ActualityItemBinding viewOtherFeaturesAccess,
      @NonNull PoiPanelBinding viewPoiDetailsPanel,
      @NonNull PermissionRationaleBinding viewRationalPermission) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheet;
    this.centerCurrentLocationFAB = centerCurrentLocationFAB;
    this.clickMask = clickMask;
    this.dragView = dragView;
    this.filtersRecyclerView = filterChipsView;
    this.homeProgressBar = homeProgressBar;
    this.homeSearchInput = homeSearchInput;
    this.categoriesRecyclerView = mapFilterChecklist;
    this.refreshLayout = refreshLayout;
    this.slideUpDirectionArrow = slideUpDirectionArrow;
    this.slidingLayout = slidingLayout;
    this.space = space;
    this.ticketAccess = ticketAccess;
    this.ticketLayout = ticketLayout;
    this.appBarLayoutTicket = viewAppBarLayoutTicket;
    this.homeShortcuts = viewOtherFeaturesAccess;
    this.viewPoiDetailsPanel = viewPoiDetailsPanel;
    this.viewRationalPermission = viewRationalPermission;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Same labelled-block scheme as the other bindings: id tracks the current lookup, and any null
    // breaks out to the throw at the end.
    missingId: {
      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.centerCurrentLocationFAB;
      // The ID is camelCase while others in this layout are snake_case, so the R.id names must be
      // matched exactly as written.
      FloatingActionButton centerCurrentLocationFAB = ViewBindings.findChildViewById(rootView, id);
      if (centerCurrentLocationFAB == null) {
        break missingId;
      }

      id = R.id.click_mask;
      View clickMask = ViewBindings.findChildViewById(rootView, id);
      if (clickMask == null) {
        break missingId;
      }

      id = R.id.drag_view;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.filterChipsView;
      RecyclerView filterChipsView = ViewBindings.findChildViewById(rootView, id);
      if (filterChipsView == null) {
        break missingId;
      }

      id = R.id.homeProgressBar;
      ProgressBar homeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (homeProgressBar == null) {
        break missingId;
      }

      id = R.id.home_search_input;
      EditText homeSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchInput == null) {
        break missingId;
      }

      id = R.id.mapFilterChecklist;
      RecyclerView mapFilterChecklist = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterChecklist == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Here the refresh layout is a child found by ID, unlike the traffic info fragment, where it
      // is the root.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.slideUpDirectionArrow;
      ImageView slideUpDirectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (slideUpDirectionArrow == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      // The found view must be a SlidingUpPanelLayout, or the assignment fails with
      // ClassCastException instead of returning null.
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.ticket_access;
      View ticketAccess = ViewBindings.findChildViewById(rootView, id);
      if (ticketAccess == null) {
        break missingId;
      }
      // A non-Button view at ticket_access passes the null check above but fails with
      // ClassCastException inside this bind.
      ViewTicketAccessBinding binding_ticketAccess = ViewTicketAccessBinding.bind(ticketAccess);

      id = R.id.ticket_layout;
      FrameLayout ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.view_app_bar_layout_ticket;
      View viewAppBarLayoutTicket = ViewBindings.findChildViewById(rootView, id);
      if (viewAppBarLayoutTicket == null) {
        break missingId;
      }
      // The included toolbar here is bound with ToolbarTicketBinding rather than the
      // ToolbarHeaderBinding used by the other activity layouts.
      ToolbarTicketBinding binding_viewAppBarLayoutTicket = ToolbarTicketBinding.bind(viewAppBarLayoutTicket);

      id = R.id.view_other_features_access;
      View viewOtherFeaturesAccess = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherFeaturesAccess == null) {
        break missingId;
      }
      ActualityItemBinding binding_viewOtherFeaturesAccess = ActualityItemBinding.bind(viewOtherFeaturesAccess);

      id = R.id.view_poi_details_panel;
      View viewPoiDetailsPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewPoiDetailsPanel == null) {
        break missingId;
      }
      PoiPanelBinding binding_viewPoiDetailsPanel = PoiPanelBinding.bind(viewPoiDetailsPanel);

      id = R.id.view_rational_permission;
      View viewRationalPermission = ViewBindings.findChildViewById(rootView, id);
      if (viewRationalPermission == null) {
        break missingId;
      }
      // This is the last lookup; if it succeeds, every field is known to be non-null.
      PermissionRationaleBinding binding_viewRationalPermission = PermissionRationaleBinding.bind(viewRationalPermission);

      // The root is cast to CoordinatorLayout only here, so a root of the wrong type is reported
      // after all children are found, not before.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, bottomSheet,
          centerCurrentLocationFAB, clickMask, dragView, filterChipsView, homeProgressBar,
          homeSearchInput, mapFilterChecklist, refreshLayout, slideUpDirectionArrow, slidingLayout,
          space, binding_ticketAccess, ticketLayout, binding_viewAppBarLayoutTicket,
          binding_viewOtherFeaturesAccess, binding_viewPoiDetailsPanel,
          binding_viewRationalPermission);
    }
    // Reached only through a break, with id set to the first missing child, for example
    // bottom_sheet if the root has none of these views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
