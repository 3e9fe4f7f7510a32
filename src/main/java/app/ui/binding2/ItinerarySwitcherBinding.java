/*
 * Binds a panel that switches between a list of all itinerary results and an included layout
 * showing a selected one, with an arrow image above. bind takes the root as container and then
 * looks up the list, the included layout, the arrow and the ViewSwitcher in order. It wraps the
 * included layout in ItineraryListBinding and throws naming the first missing id. There is no
 * inflate, so the view must be built elsewhere.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class ItinerarySwitcherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView allResults;

  /**
   * selectedLayout is the nested binding built from the itinerary_selected_layout child, not the
   * view itself.
   */
  @NonNull
  public final ItineraryListBinding selectedLayout;

  @NonNull
  public final ImageView slideUpArrow;

  @NonNull
  public final ViewSwitcher switcher;

  public ItinerarySwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView allResults,
      @NonNull ItineraryListBinding selectedLayout, @NonNull ImageView slideUpArrow,
      @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.container = container;
    this.allResults = allResults;
    this.selectedLayout = selectedLayout;
    this.slideUpArrow = slideUpArrow;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItinerarySwitcherBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // container is the root itself, and the cast comes before every lookup. A root of another
      // type therefore throws ClassCastException before any id is tried.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.itinerary_all_results;
      RecyclerView allResults = ViewBindings.findChildViewById(rootView, id);
      if (allResults == null) {
        break missingId;
      }

      id = R.id.itinerary_selected_layout;
      View itinerarySelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itinerarySelectedLayout == null) {
        break missingId;
      }
      ItineraryListBinding selectedLayout = ItineraryListBinding.bind(itinerarySelectedLayout);

      // The field slideUpArrow is found under the id slideUpDirectionArrow.
      id = R.id.slideUpDirectionArrow;
      ImageView slideUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (slideUpArrow == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new ItinerarySwitcherBinding((ConstraintLayout) rootView, container, allResults,
          selectedLayout, slideUpArrow, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
