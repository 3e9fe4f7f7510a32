/*
 * Gives typed access to the header, departure title, arrival and departure times and the
 * RecyclerView of an itinerary list view. There is no inflate here, so callers already hold an
 * inflated view and pass it to bind. bind looks up the five children by id in order and builds the
 * binding only if all of them exist; a missing child ends the lookup with a NullPointerException
 * naming its resource.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class ItineraryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView itineraryDepartureTitle;

  /**
   * bind only finds this list; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView itinerarySelected;

  @NonNull
  public final TextView tvItemArrivalTime;

  @NonNull
  public final TextView tvItemDepartureTime;

  public ItineraryListBinding(@NonNull ConstraintLayout rootView, @NonNull View headerView,
      @NonNull TextView itineraryDepartureTitle, @NonNull RecyclerView itinerarySelected,
      @NonNull TextView tvItemArrivalTime, @NonNull TextView tvItemDepartureTime) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.itineraryDepartureTitle = itineraryDepartureTitle;
    this.itinerarySelected = itinerarySelected;
    this.tvItemArrivalTime = tvItemArrivalTime;
    this.tvItemDepartureTime = tvItemDepartureTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryListBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, which is the failing one when the block is left
    // early.
    int id;
    missingId: {
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.itinerary_departure_title;
      TextView itineraryDepartureTitle = ViewBindings.findChildViewById(rootView, id);
      if (itineraryDepartureTitle == null) {
        break missingId;
      }

      id = R.id.itinerary_selected;
      RecyclerView itinerarySelected = ViewBindings.findChildViewById(rootView, id);
      if (itinerarySelected == null) {
        break missingId;
      }

      id = R.id.tv_item_arrival_time;
      TextView tvItemArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_item_departure_time;
      TextView tvItemDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDepartureTime == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or the cast throws.
      return new ItineraryListBinding((ConstraintLayout) rootView, headerView,
          itineraryDepartureTitle, itinerarySelected, tvItemArrivalTime, tvItemDepartureTime);
    }
    // Reached only through a break; for example, when itinerary_selected is absent, the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
