/*
 * Holds the views of the account verification screen, rooted at a ConstraintLayout: a button, a
 * success icon and three text views. inflate builds LayoutResources.fragment_account_verification
 * and passes it to bind. bind looks the five children up in a fixed order and returns a binding,
 * or throws a NullPointerException naming the first id it could not find.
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

public final class AccountVerificationBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Button accessEmailButton;

  public final ImageView succeedIcon;

  public final TextView validatedAccountText;

  public final TextView welcomeText;

  public final TextView welcomeTitleText;

  public AccountVerificationBinding(ConstraintLayout rootLayout, Button accessEmailButton,
      ImageView succeedIcon, TextView validatedAccountText, TextView welcomeText,
      TextView welcomeTitleText) {
    this.rootLayout = rootLayout;
    this.accessEmailButton = accessEmailButton;
    this.succeedIcon = succeedIcon;
    this.validatedAccountText = validatedAccountText;
    this.welcomeText = welcomeText;
    this.welcomeTitleText = welcomeTitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static AccountVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflated root comes back regardless of parent because attachToRoot is false; when
    // attachToParent is true it is added with addView, so parent cannot be null then.
    View root = inflater.inflate(LayoutResources.fragment_account_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Shares the ids btn_access_email, iv_succeed and tv_welcome with
   * AccountVerificationRequestedBinding, in the same lookup order; here tv_validated_account and
   * tv_welcome_title are required as well.
   */
  public static AccountVerificationBinding bind(View rootView) {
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

      id = ResourceIds.tv_validated_account;
      TextView validatedAccountText = ViewBindings.findChildViewById(rootView, id);
      if (validatedAccountText == null) {
        break missingId;
      }

      id = ResourceIds.tv_welcome;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_welcome_title;
      TextView welcomeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleText == null) {
        break missingId;
      }

      // Only after all five lookups succeed is rootView cast to ConstraintLayout; a root of
      // another type throws ClassCastException here.
      return new AccountVerificationBinding((ConstraintLayout) rootView, accessEmailButton,
          succeedIcon, validatedAccountText, welcomeText, welcomeTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
