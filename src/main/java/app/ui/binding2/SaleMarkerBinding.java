/*
 * Binds the marker_sale layout: a ConstraintLayout root and one required ImageView, im_background.
 * Both inflate overloads end in bind, which looks up that image under the root. bind returns the
 * binding, or throws a NullPointerException whose message names the missing id.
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

public final class SaleMarkerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBackground;

  public SaleMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imBackground) {
    this.rootView = rootView;
    this.imBackground = imBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the root is left detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the lines below do that only on request. A null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.marker_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.im_background;
      // A view with this id of a type other than ImageView makes this assignment throw
      // ClassCastException.
      ImageView imBackground = ViewBindings.findChildViewById(rootView, id);
      if (imBackground == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout.
      return new SaleMarkerBinding((ConstraintLayout) rootView, imBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
