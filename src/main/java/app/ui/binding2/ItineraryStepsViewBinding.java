/*
 * Binds the four views of the view_itineraries_steps layout, whose root is a RelativeLayout: two
 * step images, a bus label and a traffic-info icon. inflate creates the tree and passes it to
 * bind. bind looks up each child by id in order and throws a NullPointerException naming the first
 * one that is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class ItineraryStepsViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itineraryStepAfter;

  /**
   * A TextView, unlike the image views bound for the other steps.
   */
  @NonNull
  public final TextView itineraryStepBus;

  @NonNull
  public final ImageView itineraryStepWalking;

  @NonNull
  public final ImageView ivHasInfoTraffic;

  public ItineraryStepsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itineraryStepAfter, @NonNull TextView itineraryStepBus,
      @NonNull ImageView itineraryStepWalking, @NonNull ImageView ivHasInfoTraffic) {
    this.rootView = rootView;
    this.itineraryStepAfter = itineraryStepAfter;
    this.itineraryStepBus = itineraryStepBus;
    this.itineraryStepWalking = itineraryStepWalking;
    this.ivHasInfoTraffic = ivHasInfoTraffic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryStepsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the explicit addView attaches it, so a parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_itineraries_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryStepsViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id set to the missing view.
    missingId: {
      id = R.id.itinerary_step_after;
      ImageView itineraryStepAfter = ViewBindings.findChildViewById(rootView, id);
      if (itineraryStepAfter == null) {
        break missingId;
      }

      id = R.id.itinerary_step_bus;
      TextView itineraryStepBus = ViewBindings.findChildViewById(rootView, id);
      if (itineraryStepBus == null) {
        break missingId;
      }

      id = R.id.itinerary_step_walking;
      ImageView itineraryStepWalking = ViewBindings.findChildViewById(rootView, id);
      if (itineraryStepWalking == null) {
        break missingId;
      }

      id = R.id.iv_has_info_traffic;
      ImageView ivHasInfoTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivHasInfoTraffic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItineraryStepsViewBinding((RelativeLayout) rootView, itineraryStepAfter,
          itineraryStepBus, itineraryStepWalking, ivHasInfoTraffic);
    }
    // If iv_has_info_traffic is absent, the three earlier lookups pass and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
