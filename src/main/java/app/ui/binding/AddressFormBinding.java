/*
 * Wraps an already inflated address form. bind takes its root and finds by id four text inputs,
 * their four input layouts, a label and an inner ConstraintLayout, then passes them to the
 * constructor in one fixed order. There is no inflate method, so the caller inflates the layout
 * and passes in its root, which must be a LinearLayout. Once construction succeeds, every field is
 * final and non-null; a failed lookup aborts with an exception instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIds;

public final class AddressFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addressLabel;

  @NonNull
  public final TextInputEditText edtCity;

  @NonNull
  public final TextInputEditText edtStreetName;

  @NonNull
  public final TextInputEditText edtStreetNumber;

  @NonNull
  public final TextInputEditText edtZipCode;

  @NonNull
  public final TextInputLayout streetLayout;

  @NonNull
  public final TextInputLayout streetNumberLayout;

  @NonNull
  public final TextInputLayout zipCodeLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The parameter order differs from the field order (edit texts, container, label, then layouts),
   * so bind must pass its arguments in exactly this sequence; the last parameter, cityLabel, fills
   * the cityLayout field.
   */
  public AddressFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText edtCity,
      @NonNull TextInputEditText edtStreetName, @NonNull TextInputEditText edtStreetNumber,
      @NonNull TextInputEditText edtZipCode, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView addressLabel, @NonNull TextInputLayout streetLayout,
      @NonNull TextInputLayout streetNumberLayout, @NonNull TextInputLayout zipCodeLayout,
      @NonNull TextInputLayout cityLabel) {
    this.rootView = rootView;
    this.edtCity = edtCity;
    this.edtStreetName = edtStreetName;
    this.edtStreetNumber = edtStreetNumber;
    this.edtZipCode = edtZipCode;
    this.container = container;
    this.addressLabel = addressLabel;
    this.streetLayout = streetLayout;
    this.streetNumberLayout = streetNumberLayout;
    this.zipCodeLayout = zipCodeLayout;
    this.cityLayout = cityLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores the id in id before looking it up, so when a break leaves the block, id
    // still names the view that was not found.
    missingId: {
      id = ResourceIds.edtCity;
      TextInputEditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = ResourceIds.edtStreetName;
      TextInputEditText edtStreetName = ViewBindings.findChildViewById(rootView, id);
      if (edtStreetName == null) {
        break missingId;
      }

      id = ResourceIds.edtStreetNumber;
      TextInputEditText edtStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtStreetNumber == null) {
        break missingId;
      }

      id = ResourceIds.edtZipCode;
      TextInputEditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipCode == null) {
        break missingId;
      }

      // The container field comes from the view with id linear, and that view must be a
      // ConstraintLayout.
      id = ResourceIds.linear;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.settings_label_address;
      AppCompatTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      // These lookups do not follow the field names: streetLayout comes from
      // settings_layout_address_city, and the value stored in cityLayout comes from
      // settings_layout_address_street, while the no and postal ids feed streetNumberLayout and
      // zipCodeLayout.
      id = ResourceIds.settings_layout_address_city;
      TextInputLayout streetLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetLayout == null) {
        break missingId;
      }

      id = ResourceIds.settings_layout_address_no;
      TextInputLayout streetNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberLayout == null) {
        break missingId;
      }

      id = ResourceIds.settings_layout_address_postal;
      TextInputLayout zipCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeLayout == null) {
        break missingId;
      }

      id = ResourceIds.settings_layout_address_street;
      TextInputLayout cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      return new AddressFormBinding((LinearLayout) rootView, edtCity, edtStreetName,
          edtStreetNumber, edtZipCode, container, addressLabel, streetLayout, streetNumberLayout,
          zipCodeLayout, cityLabel);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, and the exception message carries that name so the missing view can
    // be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
