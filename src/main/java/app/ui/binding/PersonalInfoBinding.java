/*
 * Wraps a personal information form that was inflated elsewhere. bind receives its LinearLayout
 * root, finds the first name, last name and phone number edit texts and their three
 * TextInputLayouts, and builds an immutable holder from them. There is no inflate method, so the
 * root passed to bind decides which tree is searched; passing the wrong root fails with the first
 * id not found under it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIds;

public final class PersonalInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText firstNameText;

  @NonNull
  public final TextInputEditText lastNameText;

  @NonNull
  public final TextInputEditText phoneText;

  @NonNull
  public final TextInputLayout firstNameTextInputLayout;

  @NonNull
  public final TextInputLayout lastNameTextInputLayout;

  @NonNull
  public final TextInputLayout phoneNumberTextInputLayout;

  /**
   * Arguments are matched by position: the three edit texts come first, then their layouts in the
   * same name order, and all are stored unchanged.
   */
  public PersonalInfoBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText edtFirstName,
      @NonNull TextInputEditText edtLastName, @NonNull TextInputEditText edtPhoneNumber,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputLayout lastNameLayout,
      @NonNull TextInputLayout phoneNumberLayout) {
    this.rootView = rootView;
    this.firstNameText = edtFirstName;
    this.lastNameText = edtLastName;
    this.phoneText = edtPhoneNumber;
    this.firstNameTextInputLayout = firstNameLayout;
    this.lastNameTextInputLayout = lastNameLayout;
    this.phoneNumberTextInputLayout = phoneNumberLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Ids are tried in the order first name, last name, phone, then the three layouts. If both
    // edtLastName and phoneNumberTextInputLayout are absent, id still holds edtLastName when the
    // block exits, so that is the name reported.
    missingId: {
      id = ResourceIds.edtFirstName;
      TextInputEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = ResourceIds.edtLastName;
      TextInputEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = ResourceIds.edtPhoneNumber;
      TextInputEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = ResourceIds.firstNameTextInputLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = ResourceIds.lastNameTextInputLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = ResourceIds.phoneNumberTextInputLayout;
      TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PersonalInfoBinding((LinearLayout) rootView, edtFirstName, edtLastName,
          edtPhoneNumber, firstNameLayout, lastNameLayout, phoneNumberLayout);
    }
    // Turning the id into a name uses rootView's resources, and the result goes into the message
    // of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
