/*
 * Holds typed references to sixteen child views of one journey step row, plus its ConstraintLayout
 * root. Unlike most bindings here it offers only bind: the view must already be inflated by other
 * code, such as a list adapter or an enclosing layout, and bind then resolves every child by id in
 * a fixed order. bind either returns an instance whose fields all point at views found under that
 * root or throws, naming the first id it could not find. Fields are final and set only through the
 * constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

/**
 * Implements ViewBinding, so getRoot hands back the row's outermost view to generic code.
 */
public final class JourneyStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imArrivalFlag;

  @NonNull
  public final ImageView imDepartureFlag;

  @NonNull
  public final ImageView imWalkingIndicatorLast;

  @NonNull
  public final ImageView imIndicatorArrow;

  @NonNull
  public final ImageView imWalkingIndicatorFirst;

  /**
   * These three indicator fields are typed as plain View, so only View methods are available on
   * them without a cast. bind accepts any view class for their ids.
   */
  @NonNull
  public final View vNextBusIndicator;

  @NonNull
  public final View vPreviousBusIndicator;

  @NonNull
  public final View imIndicatorSpacing;

  /**
   * Unlike the three plain-View indicators above, this one is typed as ImageView and must be one
   * when bound.
   */
  @NonNull
  public final ImageView imWalkingIcon;

  @NonNull
  public final TextView tvEndStation;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvDepartType;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvStepDistance;

  @NonNull
  public final TextView tvUnit;

  /**
   * Performs no lookups or checks of its own; it only stores what bind found.
   */
  public JourneyStepBinding(@NonNull ConstraintLayout root, @NonNull ImageView imArrivalFlag,
      @NonNull ImageView imDepartureFlag, @NonNull ImageView imIndicatorArrival,
      @NonNull ImageView imIndicatorArrow, @NonNull ImageView imIndicatorDepart,
      @NonNull View imIndicatorNext, @NonNull View imIndicatorPrevious,
      @NonNull View imIndicatorSpacing, @NonNull ImageView imWalkingIcon,
      @NonNull TextView tvArrivalName, @NonNull TextView tvArrivalTime,
      @NonNull TextView tvDepartName, @NonNull TextView tvDepartType,
      @NonNull TextView tvDepartureTime, @NonNull TextView tvStepDistance,
      @NonNull TextView tvUnit) {
    this.root = root;
    this.imArrivalFlag = imArrivalFlag;
    this.imDepartureFlag = imDepartureFlag;
    this.imWalkingIndicatorLast = imIndicatorArrival;
    this.imIndicatorArrow = imIndicatorArrow;
    this.imWalkingIndicatorFirst = imIndicatorDepart;
    this.vNextBusIndicator = imIndicatorNext;
    this.vPreviousBusIndicator = imIndicatorPrevious;
    this.imIndicatorSpacing = imIndicatorSpacing;
    this.imWalkingIcon = imWalkingIcon;
    this.tvEndStation = tvArrivalName;
    this.tvArrivalTime = tvArrivalTime;
    this.tvStationName = tvDepartName;
    this.tvDepartType = tvDepartType;
    this.tvDepartureTime = tvDepartureTime;
    this.tvStepDistance = tvStepDistance;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no inflate method, callers must supply a view whose layout contains all sixteen ids. A
   * root that is not a ConstraintLayout fails with ClassCastException at the final cast, after
   * every lookup has passed.
   */
  @NonNull
  public static JourneyStepBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break jumps past the return straight to the throw, and id keeps the value set just before
    // the failed lookup. If im_walking_icon and tv_unit are both absent, im_walking_icon is
    // reported because it is checked first.
    missingId: {
      id = R.id.im_arrival_flag;
      // The lookup searches beneath rootView, not rootView itself. A found view whose class does
      // not match ImageView throws ClassCastException on assignment instead of taking the break.
      ImageView imArrivalFlag = ViewBindings.findChildViewById(rootView, id);
      if (imArrivalFlag == null) {
        break missingId;
      }

      id = R.id.im_departure_flag;
      ImageView imDepartureFlag = ViewBindings.findChildViewById(rootView, id);
      if (imDepartureFlag == null) {
        break missingId;
      }

      id = R.id.im_indicator_arrival;
      ImageView imIndicatorArrival = ViewBindings.findChildViewById(rootView, id);
      if (imIndicatorArrival == null) {
        break missingId;
      }

      id = R.id.im_indicator_arrow;
      ImageView imIndicatorArrow = ViewBindings.findChildViewById(rootView, id);
      if (imIndicatorArrow == null) {
        break missingId;
      }

      id = R.id.im_indicator_depart;
      ImageView imIndicatorDepart = ViewBindings.findChildViewById(rootView, id);
      if (imIndicatorDepart == null) {
        break missingId;
      }

      id = R.id.im_indicator_next;
      // A plain View is enough here, so whatever widget the layout uses for this id is accepted.
      View imIndicatorNext = ViewBindings.findChildViewById(rootView, id);
      if (imIndicatorNext == null) {
        break missingId;
      }

      id = R.id.im_indicator_previous;
      View imIndicatorPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imIndicatorPrevious == null) {
        break missingId;
      }

      id = R.id.im_indicator_spacing;
      View imIndicatorSpacing = ViewBindings.findChildViewById(rootView, id);
      if (imIndicatorSpacing == null) {
        break missingId;
      }

      id = R.id.im_walking_icon;
      ImageView imWalkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imWalkingIcon == null) {
        break missingId;
      }

      id = R.id.tv_arrival_name;
      TextView tvArrivalName = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalName == null) {
        break missingId;
      }

      id = R.id.tv_arrival_time;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_depart_name;
      TextView tvDepartName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartName == null) {
        break missingId;
      }

      id = R.id.tv_depart_type;
      TextView tvDepartType = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartType == null) {
        break missingId;
      }

      id = R.id.tv_departure_time;
      TextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tv_step_distance;
      TextView tvStepDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDistance == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      // This is the last lookup; once it passes, the return below always runs.
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast trusts the layout's root type, and the locals are passed in field order.
      return new JourneyStepBinding((ConstraintLayout) rootView, imArrivalFlag, imDepartureFlag,
          imIndicatorArrival, imIndicatorArrow, imIndicatorDepart, imIndicatorNext,
          imIndicatorPrevious, imIndicatorSpacing, imWalkingIcon, tvArrivalName, tvArrivalTime,
          tvDepartName, tvDepartType, tvDepartureTime, tvStepDistance, tvUnit);
    }
    // Builds a readable resource name from the last id tried. The error is raised as
    // NullPointerException, which is what callers must catch to handle a layout missing a required
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
