/*
 * Holds the views of the verification-requested screen on a ConstraintLayout root: a button, a
 * success icon, a resend text and a welcome text. inflate builds
 * LayoutResources.fragment_account_verification_requested and passes it to bind. bind finds the
 * four children in order and returns the binding, or stops with a NullPointerException naming the
 * first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class AccountVerificationRequestedBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Button accessEmailButton;

  public final ImageView succeedIcon;

  public final TextView resendEmailText;

  public final TextView welcomeText;

  public AccountVerificationRequestedBinding(ConstraintLayout rootLayout, Button accessEmailButton,
      ImageView succeedIcon, TextView resendEmailText, TextView welcomeText) {
    this.rootLayout = rootLayout;
    this.accessEmailButton = accessEmailButton;
    this.succeedIcon = succeedIcon;
    this.resendEmailText = resendEmailText;
    this.welcomeText = welcomeText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static AccountVerificationRequestedBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned and is added to parent only by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.fragment_account_verification_requested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountVerificationRequestedBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.btn_access_email;
      Button accessEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (accessEmailButton == null) {
        break missingId;
      }

      id = ResourceIds.iv_succeed;
      ImageView succeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (succeedIcon == null) {
        break missingId;
      }

      // tv_resend_email is the only id this layout requires that AccountVerificationBinding does
      // not; the other three lookups use the same ids as that class.
      id = ResourceIds.tv_resend_email;
      TextView resendEmailText = ViewBindings.findChildViewById(rootView, id);
      if (resendEmailText == null) {
        break missingId;
      }

      id = ResourceIds.tv_welcome;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a missing child is reported before a
      // wrong root type.
      return new AccountVerificationRequestedBinding((ConstraintLayout) rootView, accessEmailButton,
          succeedIcon, resendEmailText, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
