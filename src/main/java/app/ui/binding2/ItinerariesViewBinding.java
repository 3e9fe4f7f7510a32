/*
 * Binds an itinerary card with a click target, several text views for the line, times and station,
 * a title view and an inner RecyclerView. inflate builds the card from its layout, detached unless
 * asked, and hands the root to bind. bind resolves eight children by id in a fixed order, treats
 * the root itself as contentLayout, and throws naming the first missing id. Callers then read and
 * write the views through the public final fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class ItinerariesViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clickHolder is typed as a plain View, so only View methods, such as setting a click listener,
   * are available without a cast.
   */
  @NonNull
  public final View clickHolder;

  @NonNull
  public final TextView itineraryFirstLine;

  @NonNull
  public final TextView itineraryLineTime;

  @NonNull
  public final TextView itineraryLineTimeUnit;

  /**
   * itineraryLineTitle is a plain View, not a TextView. Setting text on it needs a cast to
   * whatever type the layout declares.
   */
  @NonNull
  public final View itineraryLineTitle;

  /**
   * contentLayout is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvItineraryItem;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvStationName;

  public ItinerariesViewBinding(@NonNull ConstraintLayout rootView, @NonNull View clickHolder,
      @NonNull TextView itineraryFirstLine, @NonNull TextView itineraryLineTime,
      @NonNull TextView itineraryLineTimeUnit, @NonNull View itineraryLineTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView rvItineraryItem,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvDepartureTime,
      @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.clickHolder = clickHolder;
    this.itineraryFirstLine = itineraryFirstLine;
    this.itineraryLineTime = itineraryLineTime;
    this.itineraryLineTimeUnit = itineraryLineTimeUnit;
    this.itineraryLineTitle = itineraryLineTitle;
    this.contentLayout = contentLayout;
    this.rvItineraryItem = rvItineraryItem;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDepartureTime = tvDepartureTime;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItinerariesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. With attachToParent true the
    // root is then added by hand, so the parent must be non-null.
    View root = inflater.inflate(R.layout.view_itineraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItinerariesViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.click_holder;
      View clickHolder = ViewBindings.findChildViewById(rootView, id);
      if (clickHolder == null) {
        break missingId;
      }

      // The id itinerary_line_firstline maps to the field itineraryFirstLine, and the two must
      // change together.
      id = R.id.itinerary_line_firstline;
      TextView itineraryFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (itineraryFirstLine == null) {
        break missingId;
      }

      id = R.id.itinerary_line_time;
      TextView itineraryLineTime = ViewBindings.findChildViewById(rootView, id);
      if (itineraryLineTime == null) {
        break missingId;
      }

      id = R.id.itinerary_line_time_unit;
      TextView itineraryLineTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (itineraryLineTimeUnit == null) {
        break missingId;
      }

      id = R.id.itinerary_line_title;
      View itineraryLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (itineraryLineTitle == null) {
        break missingId;
      }

      // The root serves as contentLayout. This cast sits between lookups while id still holds the
      // title's id, but a root of another type throws ClassCastException, not the missing-view
      // error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rv_itinerary_item;
      RecyclerView rvItineraryItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItineraryItem == null) {
        break missingId;
      }

      id = R.id.tv_arrival_time;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_departure_time;
      TextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      return new ItinerariesViewBinding((ConstraintLayout) rootView, clickHolder,
          itineraryFirstLine, itineraryLineTime, itineraryLineTimeUnit, itineraryLineTitle,
          contentLayout, rvItineraryItem, tvArrivalTime, tvDepartureTime, tvStationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
