/*
 * Binds the itinerary search form. It covers the departure and destination labels, a swap icon and
 * a time field. It also covers the arrival and departure choice rows with their icons and labels,
 * a nearby button and a search button. There is no inflate here, so callers pass an already
 * inflated view to bind. bind finds the twelve children by id in a fixed order and builds the
 * binding only when all exist; the first missing one ends the lookup with a NullPointerException
 * naming it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class ItinerarySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNearby;

  /**
   * The arrival and departure rows, icons and labels are six separate fields, and bind finds each
   * by its own id.
   */
  @NonNull
  public final LinearLayout isTimeArrival;

  @NonNull
  public final LinearLayout isTimeDeparture;

  /**
   * An EditText, so the time is held as text; this class does no parsing.
   */
  @NonNull
  public final EditText itineraryTime;

  @NonNull
  public final ImageView ivIsTimeArrival;

  @NonNull
  public final ImageView ivIsTimeDeparture;

  @NonNull
  public final ImageView ivStationsExchange;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final TextView stationDeparture;

  @NonNull
  public final TextView stationDestination;

  @NonNull
  public final TextView tvIsTimeArrival;

  @NonNull
  public final TextView tvIsTimeDeparture;

  /**
   * Takes the views as given; only bind checks that each one was found.
   */
  public ItinerarySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNearby, @NonNull LinearLayout isTimeArrival,
      @NonNull LinearLayout isTimeDeparture, @NonNull EditText itineraryTime,
      @NonNull ImageView ivIsTimeArrival, @NonNull ImageView ivIsTimeDeparture,
      @NonNull ImageView ivStationsExchange, @NonNull Button searchButton,
      @NonNull TextView stationDeparture, @NonNull TextView stationDestination,
      @NonNull TextView tvIsTimeArrival, @NonNull TextView tvIsTimeDeparture) {
    this.rootView = rootView;
    this.btnNearby = btnNearby;
    this.isTimeArrival = isTimeArrival;
    this.isTimeDeparture = isTimeDeparture;
    this.itineraryTime = itineraryTime;
    this.ivIsTimeArrival = ivIsTimeArrival;
    this.ivIsTimeDeparture = ivIsTimeDeparture;
    this.ivStationsExchange = ivStationsExchange;
    this.searchButton = searchButton;
    this.stationDeparture = stationDeparture;
    this.stationDestination = stationDestination;
    this.tvIsTimeArrival = tvIsTimeArrival;
    this.tvIsTimeDeparture = tvIsTimeDeparture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItinerarySearchBinding bind(@NonNull View rootView) {
    // Updated before every lookup so a failure can be reported by name.
    int id;
    // A null from any lookup breaks out here and skips the constructor call.
    missingId: {
      id = R.id.btn_nearby;
      ImageView btnNearby = ViewBindings.findChildViewById(rootView, id);
      if (btnNearby == null) {
        break missingId;
      }

      id = R.id.is_time_arrival;
      LinearLayout isTimeArrival = ViewBindings.findChildViewById(rootView, id);
      if (isTimeArrival == null) {
        break missingId;
      }

      id = R.id.is_time_departure;
      LinearLayout isTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (isTimeDeparture == null) {
        break missingId;
      }

      id = R.id.itinerary_time;
      EditText itineraryTime = ViewBindings.findChildViewById(rootView, id);
      if (itineraryTime == null) {
        break missingId;
      }

      id = R.id.iv_is_time_arrival;
      ImageView ivIsTimeArrival = ViewBindings.findChildViewById(rootView, id);
      if (ivIsTimeArrival == null) {
        break missingId;
      }

      id = R.id.iv_is_time_departure;
      ImageView ivIsTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (ivIsTimeDeparture == null) {
        break missingId;
      }

      id = R.id.iv_stations_exchange;
      ImageView ivStationsExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivStationsExchange == null) {
        break missingId;
      }

      id = R.id.searchButton;
      // searchButton must be a Button; another widget type under this id throws ClassCastException
      // on assignment.
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.station_departure;
      TextView stationDeparture = ViewBindings.findChildViewById(rootView, id);
      if (stationDeparture == null) {
        break missingId;
      }

      id = R.id.station_destination;
      TextView stationDestination = ViewBindings.findChildViewById(rootView, id);
      if (stationDestination == null) {
        break missingId;
      }

      id = R.id.tv_is_time_arrival;
      TextView tvIsTimeArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTimeArrival == null) {
        break missingId;
      }

      id = R.id.tv_is_time_departure;
      TextView tvIsTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTimeDeparture == null) {
        break missingId;
      }

      // The root is cast, so it must be a ConstraintLayout.
      return new ItinerarySearchBinding((ConstraintLayout) rootView, btnNearby, isTimeArrival,
          isTimeDeparture, itineraryTime, ivIsTimeArrival, ivIsTimeDeparture, ivStationsExchange,
          searchButton, stationDeparture, stationDestination, tvIsTimeArrival, tvIsTimeDeparture);
    }
    // Example: if tv_is_time_departure, the last lookup, is missing, all eleven earlier checks
    // pass and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
