/*
 * Binds the view_suggestion_header layout, a FrameLayout root holding one address name text.
 * inflate creates the layout unattached, optionally adds it to parent, and passes the root to
 * bind. bind requires the address_name child and throws naming it when it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSuggestionHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addressName;

  public ViewSuggestionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressName) {
    this.rootView = rootView;
    this.addressName = addressName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent by hand, in place of inflating attached, keeps the FrameLayout itself as
    // the bound root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_suggestion_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuggestionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_name;
      TextView addressName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after the lookup, so a root of another type throws
      // ClassCastException here.
      return new ViewSuggestionHeaderBinding((FrameLayout) rootView, addressName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
