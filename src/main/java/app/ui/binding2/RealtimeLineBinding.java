/*
 * Binds the view_realtime_for_line layout: a ConstraintLayout root with two ImageViews, two
 * TextViews and a plain separator View. Only the three-argument inflate exists, so callers always
 * state a parent, possibly null, and whether to attach. inflate builds the tree unattached, adds
 * it to the parent on request, and then calls bind. bind resolves the five children in the order
 * im_tr, line_destination, line_destination_icon, line_schedule, seperator_bottom, and throws with
 * the name of the first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class RealtimeLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imTr;

  @NonNull
  public final TextView lineDestination;

  @NonNull
  public final ImageView lineDestinationIcon;

  @NonNull
  public final TextView lineSchedule;

  /**
   * A plain View; only its presence is checked, not its class.
   */
  @NonNull
  public final View seperatorBottom;

  public RealtimeLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imTr,
      @NonNull TextView lineDestination, @NonNull ImageView lineDestinationIcon,
      @NonNull TextView lineSchedule, @NonNull View seperatorBottom) {
    this.rootView = rootView;
    this.imTr = imTr;
    this.lineDestination = lineDestination;
    this.lineDestinationIcon = lineDestinationIcon;
    this.lineSchedule = lineSchedule;
    this.seperatorBottom = seperatorBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the root's layout params while the addView
    // below decides attachment. attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_realtime_for_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtimeLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.im_tr;
      ImageView imTr = ViewBindings.findChildViewById(rootView, id);
      if (imTr == null) {
        break missingId;
      }

      id = R.id.line_destination;
      TextView lineDestination = ViewBindings.findChildViewById(rootView, id);
      if (lineDestination == null) {
        break missingId;
      }

      id = R.id.line_destination_icon;
      ImageView lineDestinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineDestinationIcon == null) {
        break missingId;
      }

      id = R.id.line_schedule;
      TextView lineSchedule = ViewBindings.findChildViewById(rootView, id);
      if (lineSchedule == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all five ids were found under rootView.
      id = R.id.seperator_bottom;
      View seperatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (seperatorBottom == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new RealtimeLineBinding((ConstraintLayout) rootView, imTr, lineDestination,
          lineDestinationIcon, lineSchedule, seperatorBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
