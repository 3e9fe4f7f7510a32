/*
 * Holds typed references to the fragment_reset_password layout: a NestedScrollView root, a reset
 * button, a divider, and a TextInputEditText with its TextInputLayout. inflate builds the tree
 * unattached and passes the root to bind. bind resolves the four children by id in order and
 * throws a NullPointerException naming the first one that is absent. The divider is kept as a
 * plain View, so any view type is accepted for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton buttonReset;

  /**
   * This is a plain View because bind applies no cast to it, so the layout may use any view type
   * under divider1.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextInputEditText resetIdentifier;

  @NonNull
  public final TextInputLayout resetLayoutIdentifier;

  public ResetPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton buttonReset, @NonNull View divider1,
      @NonNull TextInputEditText resetIdentifier,
      @NonNull TextInputLayout resetLayoutIdentifier) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.divider1 = divider1;
    this.resetIdentifier = resetIdentifier;
    this.resetLayoutIdentifier = resetLayoutIdentifier;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the NestedScrollView root rather than parent,
    // which is the view bind expects.
    View root = inflater.inflate(LayoutResources.fragment_reset_password, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, since addView is called
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id tracks the lookup in progress, so the message after a break names the view that failed.
    // If reset_identifier is missing, button_reset and divider1 have passed and that id is
    // reported.
    missingId: {
      id = ResourceIds.button_reset;
      AppCompatButton buttonReset = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = ResourceIds.divider1;
      // The divider is stored without a cast, so only its absence can stop bind at this step.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ResourceIds.reset_identifier;
      TextInputEditText resetIdentifier = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (resetIdentifier == null) {
        break missingId;
      }

      id = ResourceIds.reset_layout_identifier;
      // The field and its layout are found by separate ids. Both must be present, or bind throws
      // with whichever id is missing first.
      TextInputLayout resetLayoutIdentifier = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (resetLayoutIdentifier == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a NestedScrollView, or this
      // cast throws ClassCastException.
      return new ResetPasswordBinding((NestedScrollView) rootView, buttonReset, divider1,
          resetIdentifier, resetLayoutIdentifier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
