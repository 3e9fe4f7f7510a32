/*
 * Binds the itinerary row layout, whose children are two nested sub-layouts rather than plain
 * widgets. bind finds the bus step and walking step containers and hands each to its own binding's
 * bind. The row binding therefore owns a BusStepBinding and a JourneyStepBinding rooted at those
 * containers. inflate creates the row detached, optionally adds it to the parent, then binds it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRvItineraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BusStepBinding stepBus;

  @NonNull
  public final JourneyStepBinding stepWalking;

  public ViewRvItineraryBinding(@NonNull ConstraintLayout rootView, @NonNull BusStepBinding busStep,
      @NonNull JourneyStepBinding walkingStep) {
    this.rootView = rootView;
    this.stepBus = busStep;
    this.stepWalking = walkingStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRvItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rv_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRvItineraryBinding bind(@NonNull View rootView) {
    // On break, id holds the view id that was not found.
    int id;
    // The shared failure path covers only the two containers. Views missing inside a container are
    // reported by the nested bind call instead.
    missingId: {
      id = R.id.step_bus;
      View stepBus = ViewBindings.findChildViewById(rootView, id);
      if (stepBus == null) {
        break missingId;
      }
      // The nested bind runs before step_walking is looked up. If the bus container lacks one of
      // its own children, BusStepBinding.bind throws naming that inner view, not step_walking.
      BusStepBinding busStep = BusStepBinding.bind(stepBus);

      id = R.id.step_walking;
      View stepWalking = ViewBindings.findChildViewById(rootView, id);
      if (stepWalking == null) {
        break missingId;
      }
      // Only the container's presence is checked here. Whatever the walking step must contain is
      // decided by JourneyStepBinding.bind.
      JourneyStepBinding walkingStep = JourneyStepBinding.bind(stepWalking);

      return new ViewRvItineraryBinding((ConstraintLayout) rootView, busStep, walkingStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
