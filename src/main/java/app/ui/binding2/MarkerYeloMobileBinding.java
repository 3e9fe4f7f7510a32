/*
 * Holds typed references to the root ConstraintLayout and the single ImageView of the
 * marker_yelo_mobile layout. Both inflate overloads end in bind. A view that was already inflated
 * can also be passed to bind directly. Either way, an instance exists only after the image view
 * has been found under the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarkerYeloMobileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBackground;

  public MarkerYeloMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imBackground) {
    this.rootView = rootView;
    this.imBackground = imBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerYeloMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the inflated root is never attached here and gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerYeloMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. The parent only supplies layout parameters, and the
    // optional attach below is the single place where the root is added to it.
    View root = inflater.inflate(R.layout.marker_yelo_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerYeloMobileBinding bind(@NonNull View rootView) {
    ImageView imBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.im_background);
    if (imBackground == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.im_background);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
    // ClassCastException here.
    return new MarkerYeloMobileBinding((ConstraintLayout) rootView, imBackground);
  }
}
