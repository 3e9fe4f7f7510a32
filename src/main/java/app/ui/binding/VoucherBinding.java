/*
 * Binds the fragment_voucher layout, whose root is a ConstraintLayout. inflate produces the tree,
 * and bind collects two buttons, two divider views, a text input and its layout, a Lottie
 * animation view, a label and a ViewSwitcher. Lookups run in a fixed order and the first absent id
 * ends the search, so a layout missing several of these views reports only the earliest one. The
 * fields are final and set exactly once, in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class VoucherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button redirectButton;

  @NonNull
  public final Button validateButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextInputEditText voucherInput;

  @NonNull
  public final TextInputLayout voucherInputLayout;

  @NonNull
  public final LottieAnimationView voucherIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  public VoucherBinding(@NonNull ConstraintLayout rootView, @NonNull Button redirectButton,
      @NonNull Button validateButton, @NonNull View divider1, @NonNull View divider2,
      @NonNull TextInputEditText voucherInput, @NonNull TextInputLayout voucherInputLayout,
      @NonNull LottieAnimationView voucherIcon, @NonNull TextView labelText,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.redirectButton = redirectButton;
    this.validateButton = validateButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.voucherInput = voucherInput;
    this.voucherInputLayout = voucherInputLayout;
    this.voucherIcon = voucherIcon;
    this.labelText = labelText;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent only giving layout parameters, and then
    // attached by hand; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutResources.fragment_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets every failed lookup share one error path: break skips the return and
    // leaves id set to the view that was not found.
    missingId: {
      id = ResourceIds.btn_redirect;
      Button redirectButton = ViewBindings.findChildViewById(rootView, id);
      if (redirectButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_validate;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The dividers are bound as plain View, so a view of any class carrying these ids is
      // accepted.
      id = ResourceIds.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ResourceIds.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // For the typed lookups from here on, a view that has the right id but a different class
      // fails with ClassCastException at the assignment, not with the missing-view error below.
      id = ResourceIds.et_input;
      TextInputEditText voucherInput = ViewBindings.findChildViewById(rootView, id);
      if (voucherInput == null) {
        break missingId;
      }

      id = ResourceIds.input_voucher;
      TextInputLayout voucherInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherInputLayout == null) {
        break missingId;
      }

      // The icon is found under iv_voucher as a LottieAnimationView, so callers reach it through
      // the Lottie view API rather than a plain ImageView.
      id = ResourceIds.iv_voucher;
      LottieAnimationView voucherIcon = ViewBindings.findChildViewById(rootView, id);
      if (voucherIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the constructor stores every reference
      // unchanged.
      return new VoucherBinding((ConstraintLayout) rootView, redirectButton, validateButton,
          divider1, divider2, voucherInput, voucherInputLayout, voucherIcon, labelText,
          viewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
