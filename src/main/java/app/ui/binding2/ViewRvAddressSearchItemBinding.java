/*
 * Binds the address search row layout: a root ConstraintLayout with distance, name and type text
 * views plus icon and menu images. inflate creates the row detached from the parent, adds it only
 * when asked, and hands it to bind. bind looks up each child under the root in a fixed order. It
 * either returns an instance with every field set or throws, so no partly filled binding is ever
 * built.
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

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRvAddressSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressDistance;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final ImageView addressMenu;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final TextView addressType;

  public ViewRvAddressSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDistance, @NonNull ImageView addressIcon,
      @NonNull ImageView addressMenu, @NonNull TextView addressName,
      @NonNull TextView addressType) {
    this.rootView = rootView;
    this.addressDistance = addressDistance;
    this.addressIcon = addressIcon;
    this.addressMenu = addressMenu;
    this.addressName = addressName;
    this.addressType = addressType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRvAddressSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent for layout parameters only. The
    // explicit addView below then attaches the row at most once.
    View root = inflater.inflate(R.layout.view_rv_address_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRvAddressSearchItemBinding bind(@NonNull View rootView) {
    // On break, id holds the view id that was not found.
    int id;
    // The labeled block gives all five lookups one shared failure path. Each step writes its id
    // before looking it up, so a break leaves id at the first missing view. For example, if
    // address_distance and address_icon resolve but address_menu gives null, the exception names
    // address_menu and the name and type lookups never run.
    missingId: {
      id = R.id.address_distance;
      TextView addressDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressDistance == null) {
        break missingId;
      }

      id = R.id.address_icon;
      ImageView addressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.address_menu;
      ImageView addressMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addressMenu == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.address_type;
      TextView addressType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressType == null) {
        break missingId;
      }

      // Argument order must match the constructor. Swapping two TextViews such as addressName and
      // addressType would still compile, so only this order keeps each field on its own view.
      return new ViewRvAddressSearchItemBinding((ConstraintLayout) rootView, addressDistance,
          addressIcon, addressMenu, addressName, addressType);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
