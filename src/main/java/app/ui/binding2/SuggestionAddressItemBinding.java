/*
 * Binds one address suggestion row: distance, icon, name, type, a separator and a vicinity label.
 * inflate creates the row from item_suggestion_address and passes the root to bind. bind finds the
 * six children by id in order and builds the binding only when all of them are present. Its ids
 * match those used by the station row binding, with txt_here_vicinity as the extra one here.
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

public final class SuggestionAddressItemBinding implements ViewBinding {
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
   * Held as a plain View, so any widget type with this id is accepted.
   */
  @NonNull
  public final View suggestionSeparator;

  @NonNull
  public final TextView txtHereVicinity;

  public SuggestionAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDistance, @NonNull ImageView addressIcon,
      @NonNull TextView addressName, @NonNull TextView addressType,
      @NonNull View suggestionSeparator, @NonNull TextView txtHereVicinity) {
    this.rootView = rootView;
    this.addressDistance = addressDistance;
    this.addressIcon = addressIcon;
    this.addressName = addressName;
    this.addressType = addressType;
    this.suggestionSeparator = suggestionSeparator;
    this.txtHereVicinity = txtHereVicinity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the inflater does not attach the row; attaching
    // happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggestion_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionAddressItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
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

      id = R.id.txt_here_vicinity;
      TextView txtHereVicinity = ViewBindings.findChildViewById(rootView, id);
      if (txtHereVicinity == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout.
      return new SuggestionAddressItemBinding((ConstraintLayout) rootView, addressDistance,
          addressIcon, addressName, addressType, suggestionSeparator, txtHereVicinity);
    }
    // Example: a row lacking txt_here_vicinity passes the first five checks, then breaks with id
    // set to R.id.txt_here_vicinity, whose name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
