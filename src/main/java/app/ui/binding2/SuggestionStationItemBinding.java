/*
 * Binds one station suggestion row inflated from item_suggestion_station: distance, icon, name,
 * type and a separator. inflate hands the new root to bind. bind finds the five children by id in
 * order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the missing id. It uses the same ids as the address row binding
 * except txt_here_vicinity.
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

public final class SuggestionStationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressDistance;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final TextView addressType;

  /**
   * Typed only as View, so its exact widget type does not matter to bind.
   */
  @NonNull
  public final View suggestionSeparator;

  public SuggestionStationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDistance, @NonNull ImageView addressIcon,
      @NonNull TextView addressName, @NonNull TextView addressType,
      @NonNull View suggestionSeparator) {
    this.rootView = rootView;
    this.addressDistance = addressDistance;
    this.addressIcon = addressIcon;
    this.addressName = addressName;
    this.addressType = addressType;
    this.suggestionSeparator = suggestionSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent's layout parameters; addView below attaches it, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_suggestion_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionStationItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message.
    int id;
    missingId: {
      id = R.id.address_distance;
      TextView addressDistance = ViewBindings.findChildViewById(rootView, id);
      if (addressDistance == null) {
        break missingId;
      }

      id = R.id.address_icon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.address_type;
      TextView addressType = ViewBindings.findChildViewById(rootView, id);
      if (addressType == null) {
        break missingId;
      }

      id = R.id.suggestion_separator;
      View suggestionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (suggestionSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new SuggestionStationItemBinding((ConstraintLayout) rootView, addressDistance,
          addressIcon, addressName, addressType, suggestionSeparator);
    }
    // For example, with address_type missing, id equals R.id.address_type and suggestion_separator
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
