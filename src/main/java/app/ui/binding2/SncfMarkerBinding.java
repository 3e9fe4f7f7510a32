/*
 * Binds the marker_sncf layout, a ConstraintLayout root with a single required ImageView,
 * im_background. inflate produces the tree and adds it to a parent only when asked, then delegates
 * to bind. bind either wraps the root and image or throws a NullPointerException naming
 * im_background.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class SncfMarkerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBackground;

  public SncfMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imBackground) {
    this.rootView = rootView;
    this.imBackground = imBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SncfMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SncfMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.marker_sncf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SncfMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.im_background;
      // The assignment casts to ImageView, so a view of another type under this id throws
      // ClassCastException.
      ImageView imBackground = ViewBindings.findChildViewById(rootView, id);
      if (imBackground == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new SncfMarkerBinding((ConstraintLayout) rootView, imBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
