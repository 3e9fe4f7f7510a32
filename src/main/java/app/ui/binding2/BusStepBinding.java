/*
 * Binds the bus leg of an itinerary row under a ConstraintLayout root. The leg shows line,
 * direction, stations and times as text views, icons, flags and indicators as images, and three
 * background views. Instances come only from bind, which ViewRvItineraryBinding calls with its
 * step_bus container; there is no inflate method. bind resolves eighteen children in a fixed order
 * and throws on the first absent one, so either every field is set or no binding exists.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BusStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBusIcon;

  @NonNull
  public final ImageView imBusArrivalFlag;

  @NonNull
  public final ImageView imBusDepartureFlag;

  @NonNull
  public final ImageView indicator;

  /**
   * firstIndicator and lastIndicator are separate images from indicator, and bind requires all
   * three to be present.
   */
  @NonNull
  public final ImageView imBusIndicatorFirst;

  @NonNull
  public final ImageView imBusIndicatorLast;

  @NonNull
  public final TextView tvArrivalStation;

  @NonNull
  public final ImageView infoTrafic;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvTransportLabel;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView tvBusDestination;

  @NonNull
  public final TextView tvBusLine;

  @NonNull
  public final TextView tvBusStationFirst;

  /**
   * Held as a plain View, like firstBackground and lastBackground. bind applies no cast to these
   * three, so any widget type at their ids is accepted.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View vBusBackgroundFirst;

  @NonNull
  public final View vBusBackgroundLast;

  /**
   * Parameter order here is positional and must match the single call in bind. Most neighbours
   * share a type, so a swap would still compile.
   */
  public BusStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView busIcon,
      @NonNull ImageView arrivalFlag, @NonNull ImageView departureFlag,
      @NonNull ImageView indicator, @NonNull ImageView firstIndicator,
      @NonNull ImageView lastIndicator, @NonNull TextView lastStation,
      @NonNull ImageView trafficInfo, @NonNull TextView arrivalTime,
      @NonNull TextView departureTime, @NonNull TextView departureType,
      @NonNull TextView direction, @NonNull TextView directionName, @NonNull TextView line,
      @NonNull TextView firstStation, @NonNull View background, @NonNull View firstBackground,
      @NonNull View lastBackground) {
    this.rootView = rootView;
    this.imBusIcon = busIcon;
    this.imBusArrivalFlag = arrivalFlag;
    this.imBusDepartureFlag = departureFlag;
    this.indicator = indicator;
    this.imBusIndicatorFirst = firstIndicator;
    this.imBusIndicatorLast = lastIndicator;
    this.tvArrivalStation = lastStation;
    this.infoTrafic = trafficInfo;
    this.tvArrivalTime = arrivalTime;
    this.tvDepartureTime = departureTime;
    this.tvTransportLabel = departureType;
    this.direction = direction;
    this.tvBusDestination = directionName;
    this.tvBusLine = line;
    this.tvBusStationFirst = firstStation;
    this.background = background;
    this.vBusBackgroundFirst = firstBackground;
    this.vBusBackgroundLast = lastBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusStepBinding bind(@NonNull View rootView) {
    // On break, id holds the view id that was not found.
    int id;
    // Each lookup writes its id first so the shared failure path can name it. Only the first
    // missing id in this order is reported, so when a layout loses several views, restoring one
    // may reveal the next. For example, if everything up to tv_bus_departure_time resolves but
    // tv_bus_departure_type is absent, the message names tv_bus_departure_type and the seven later
    // lookups are skipped.
    missingId: {
      id = R.id.icon_bus;
      ImageView busIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (busIcon == null) {
        break missingId;
      }

      id = R.id.im_bus_arrival_flag;
      ImageView arrivalFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalFlag == null) {
        break missingId;
      }

      id = R.id.im_bus_departure_flag;
      ImageView departureFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (departureFlag == null) {
        break missingId;
      }

      id = R.id.im_bus_indicator;
      ImageView indicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.im_bus_indicator_first;
      ImageView firstIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIndicator == null) {
        break missingId;
      }

      id = R.id.im_bus_indicator_last;
      ImageView lastIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lastIndicator == null) {
        break missingId;
      }

      // Lookup order does not follow any start-to-end reading of the leg. lastStation is resolved
      // here, well before firstStation near the end. This order only decides which missing id gets
      // reported first.
      id = R.id.im_bus_station_last;
      TextView lastStation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastStation == null) {
        break missingId;
      }

      // info_trafic is bound as an ImageView. A different widget type at that id makes the cast
      // throw ClassCastException rather than reaching the missing-view path.
      id = R.id.info_trafic;
      ImageView trafficInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trafficInfo == null) {
        break missingId;
      }

      id = R.id.tv_bus_arrival_time;
      TextView arrivalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_bus_departure_time;
      TextView departureTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.tv_bus_departure_type;
      TextView departureType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departureType == null) {
        break missingId;
      }

      id = R.id.tv_bus_direction;
      TextView direction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.tv_bus_direction_name;
      TextView directionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (directionName == null) {
        break missingId;
      }

      id = R.id.tv_bus_line;
      TextView line = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_bus_station_first;
      TextView firstStation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstStation == null) {
        break missingId;
      }

      // The three background lookups are the last steps. A layout missing any of them fails only
      // after all fifteen earlier views were found.
      id = R.id.v_bus_background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.v_bus_background_first;
      View firstBackground = ViewBindings.findChildViewById(rootView, id);
      if (firstBackground == null) {
        break missingId;
      }

      id = R.id.v_bus_background_last;
      View lastBackground = ViewBindings.findChildViewById(rootView, id);
      if (lastBackground == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field. Arguments follow lookup order, which
      // matches the constructor parameter by parameter.
      return new BusStepBinding((ConstraintLayout) rootView, busIcon, arrivalFlag, departureFlag,
          indicator, firstIndicator, lastIndicator, lastStation, trafficInfo, arrivalTime,
          departureTime, departureType, direction, directionName, line, firstStation, background,
          firstBackground, lastBackground);
    }
    // Only a break reaches here, with id naming the first absent view. getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
