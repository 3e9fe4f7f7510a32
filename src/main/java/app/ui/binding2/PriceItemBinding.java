/*
 * Binds the view_recycler_price_item layout, a ConstraintLayout root with one required TextView,
 * text_view_price_name. Only the three-argument inflate is offered. It builds the tree unattached,
 * adds it to the parent on request, and passes the root to bind. bind finds the text view or
 * throws a NullPointerException naming its id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class PriceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewPriceName;

  public PriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewPriceName) {
    this.rootView = rootView;
    this.textViewPriceName = textViewPriceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted only with attachToParent false, because addView is called on the
    // parent when attaching.
    View root = inflater.inflate(R.layout.view_recycler_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_view_price_name;
      // The lookup casts to TextView, so a view of another type under this id throws
      // ClassCastException.
      TextView textViewPriceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceName == null) {
        break missingId;
      }

      // Casting here requires a ConstraintLayout root.
      return new PriceItemBinding((ConstraintLayout) rootView, textViewPriceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
