/*
 * Gives typed access to a screen layout whose ConstraintLayout root holds a FloatingActionButton
 * and an included itinerary form. The caller inflates the layout and passes its root to bind. bind
 * finds the button, then finds the include's root and wraps it in an ItinerarySearchBinding, and
 * then builds this binding. A missing button or include root throws a NullPointerException with
 * its resource name.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.catp.torrolix.vitalis.R;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton centerCurrentLocationFAB;

  /**
   * A nested binding rather than a view; the form's own views are reached through it.
   */
  @NonNull
  public final ItinerarySearchBinding itineraryForm;

  public MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton centerCurrentLocationFAB,
      @NonNull ItinerarySearchBinding itineraryForm) {
    this.rootView = rootView;
    this.centerCurrentLocationFAB = centerCurrentLocationFAB;
    this.itineraryForm = itineraryForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.centerCurrentLocationFAB;
      // findChildViewById casts to the local's type, so a view with this id that is not a
      // FloatingActionButton throws ClassCastException.
      FloatingActionButton centerCurrentLocationFAB = ViewBindings.findChildViewById(rootView, id);
      if (centerCurrentLocationFAB == null) {
        break missingId;
      }

      id = R.id.itinerary_form;
      View itineraryForm = ViewBindings.findChildViewById(rootView, id);
      if (itineraryForm == null) {
        break missingId;
      }
      // Only the include root is checked in this method; its inner views are handled by
      // ItinerarySearchBinding.bind.
      ItinerarySearchBinding binding_itineraryForm = ItinerarySearchBinding.bind(itineraryForm);

      return new MainScreenBinding((ConstraintLayout) rootView, centerCurrentLocationFAB,
          binding_itineraryForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
