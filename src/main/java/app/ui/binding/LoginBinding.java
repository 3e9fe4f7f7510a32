/*
 * Wraps the login screen layout: it inflates the layout, looks up every required child view by
 * resource id and holds them in typed, final fields. Callers either call inflate, which creates
 * the view tree and then delegates to bind, or call bind on a view tree they already have. bind
 * checks the children in a fixed order and fails on the first id it cannot find, so a LoginBinding
 * is only built once every field has a view. The root must be a ScrollView; that cast is checked
 * only after all twenty-seven children were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutResources;
import app.res.ResourceIds;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds references into one inflated view tree; every field is assigned once in the constructor
 * and never changes afterwards.
 */
public final class LoginBinding implements ViewBinding {
  /**
   * The same object getRoot returns; it is taken from bind's argument by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageButton biometricButton;

  @NonNull
  public final ImageButton facebookButton;

  /**
   * Typed as the Facebook SDK LoginButton, so the view under btn_facebook_login must be that class
   * or a subclass, or bind throws ClassCastException while assigning it.
   */
  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final ImageButton googleButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageButton loginPhoneButton;

  @NonNull
  public final EditText loginEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final LinearLayout biometricProviderLayout;

  @NonNull
  public final LinearLayout facebookProviderLayout;

  @NonNull
  public final LinearLayout googleProviderLayout;

  @NonNull
  public final LinearLayout phoneProviderLayout;

  @NonNull
  public final ConstraintLayout popinLayout;

  @NonNull
  public final LinearLayout providersButtonsContainer;

  @NonNull
  public final FrameLayout providersZone;

  @NonNull
  public final TextView biometricText;

  @NonNull
  public final TextView facebookText;

  @NonNull
  public final TextView forgetPwdText;

  @NonNull
  public final TextView googleText;

  @NonNull
  public final TextView loginLabelText;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView popinMessageText;

  @NonNull
  public final TextView rgpdText;

  @NonNull
  public final TextView signUpText;

  public LoginBinding(@NonNull ScrollView rootView, @NonNull ImageButton biometricButton,
      @NonNull ImageButton facebookButton, @NonNull LoginButton facebookLoginButton,
      @NonNull ImageButton googleButton, @NonNull Button loginButton,
      @NonNull ImageButton loginPhoneButton, @NonNull EditText loginEdit,
      @NonNull EditText passwordEdit, @NonNull TextInputLayout loginLayout,
      @NonNull TextInputLayout passwordLayout, @NonNull LinearLayout biometricProviderLayout,
      @NonNull LinearLayout facebookProviderLayout, @NonNull LinearLayout googleProviderLayout,
      @NonNull LinearLayout phoneProviderLayout, @NonNull ConstraintLayout popinLayout,
      @NonNull LinearLayout providersButtonsContainer, @NonNull FrameLayout providersZone,
      @NonNull TextView biometricText, @NonNull TextView facebookText,
      @NonNull TextView forgetPwdText, @NonNull TextView googleText,
      @NonNull TextView loginLabelText, @NonNull TextView otherText, @NonNull TextView phoneText,
      @NonNull TextView popinMessageText, @NonNull TextView rgpdText,
      @NonNull TextView signUpText) {
    this.rootView = rootView;
    this.biometricButton = biometricButton;
    this.facebookButton = facebookButton;
    this.facebookLoginButton = facebookLoginButton;
    this.googleButton = googleButton;
    this.loginButton = loginButton;
    this.loginPhoneButton = loginPhoneButton;
    this.loginEdit = loginEdit;
    this.passwordEdit = passwordEdit;
    this.loginLayout = loginLayout;
    this.passwordLayout = passwordLayout;
    this.biometricProviderLayout = biometricProviderLayout;
    this.facebookProviderLayout = facebookProviderLayout;
    this.googleProviderLayout = googleProviderLayout;
    this.phoneProviderLayout = phoneProviderLayout;
    this.popinLayout = popinLayout;
    this.providersButtonsContainer = providersButtonsContainer;
    this.providersZone = providersZone;
    this.biometricText = biometricText;
    this.facebookText = facebookText;
    this.forgetPwdText = forgetPwdText;
    this.googleText = googleText;
    this.loginLabelText = loginLabelText;
    this.otherText = otherText;
    this.phoneText = phoneText;
    this.popinMessageText = popinMessageText;
    this.rgpdText = rgpdText;
    this.signUpText = signUpText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView stored at construction, never a new lookup, so repeated calls give
    // the same instance.
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's LayoutParams be applied to the root
    // without adding it yet.
    View root = inflater.inflate(LayoutResources.fragment_login, parent, false);
    // Attaching here, after inflation, means parent must be non-null whenever attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each successful path returns from inside this labelled block, so reaching the code after it
    // always means a lookup returned null.
    missingId: {
      // The lookup order decides which id is reported when several are missing: for example, if
      // both btn_google and tv_sign_up are absent, the message names btn_google, because the break
      // happens there first.
      id = ResourceIds.btn_biometric;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // declared local type, so a view of the wrong class under this id throws ClassCastException
      // rather than breaking out.
      ImageButton biometricButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_facebook;
      ImageButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_facebook_login;
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_google;
      ImageButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_login;
      // btn_login only has to be a Button or a subclass of it; the other provider entries
      // (btn_facebook, btn_google, btn_login_phone, btn_biometric) are all required as
      // ImageButton.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_login_phone;
      ImageButton loginPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneButton == null) {
        break missingId;
      }

      id = ResourceIds.et_login;
      EditText loginEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginEdit == null) {
        break missingId;
      }

      id = ResourceIds.et_password;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = ResourceIds.etl_login;
      // TextInputLayout and the EditText it frames are looked up separately by their own ids, so
      // both et_login and etl_login must exist.
      TextInputLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = ResourceIds.etl_password;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ResourceIds.layout_biometric_provider;
      LinearLayout biometricProviderLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricProviderLayout == null) {
        break missingId;
      }

      id = ResourceIds.layout_facebook_provider;
      LinearLayout facebookProviderLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookProviderLayout == null) {
        break missingId;
      }

      id = ResourceIds.layout_google_provider;
      LinearLayout googleProviderLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleProviderLayout == null) {
        break missingId;
      }

      id = ResourceIds.layout_phone_provider;
      LinearLayout phoneProviderLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneProviderLayout == null) {
        break missingId;
      }

      id = ResourceIds.layout_popin;
      ConstraintLayout popinLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinLayout == null) {
        break missingId;
      }

      id = ResourceIds.providers_buttons_container;
      LinearLayout providersButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (providersButtonsContainer == null) {
        break missingId;
      }

      id = ResourceIds.providers_zone;
      FrameLayout providersZone = ViewBindings.findChildViewById(rootView, id);
      if (providersZone == null) {
        break missingId;
      }

      id = ResourceIds.tv_biometric;
      TextView biometricText = ViewBindings.findChildViewById(rootView, id);
      if (biometricText == null) {
        break missingId;
      }

      id = ResourceIds.tv_facebook;
      TextView facebookText = ViewBindings.findChildViewById(rootView, id);
      if (facebookText == null) {
        break missingId;
      }

      id = ResourceIds.tv_forget_pwd;
      TextView forgetPwdText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdText == null) {
        break missingId;
      }

      id = ResourceIds.tv_google;
      TextView googleText = ViewBindings.findChildViewById(rootView, id);
      if (googleText == null) {
        break missingId;
      }

      id = ResourceIds.tv_login_label;
      TextView loginLabelText = ViewBindings.findChildViewById(rootView, id);
      if (loginLabelText == null) {
        break missingId;
      }

      id = ResourceIds.tv_other;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = ResourceIds.tv_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = ResourceIds.tv_popin_message;
      TextView popinMessageText = ViewBindings.findChildViewById(rootView, id);
      if (popinMessageText == null) {
        break missingId;
      }

      id = ResourceIds.tv_rgpd;
      TextView rgpdText = ViewBindings.findChildViewById(rootView, id);
      if (rgpdText == null) {
        break missingId;
      }

      id = ResourceIds.tv_sign_up;
      TextView signUpText = ViewBindings.findChildViewById(rootView, id);
      if (signUpText == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child lookup succeeded, so a missing child
      // is reported before a wrong root type would raise ClassCastException.
      return new LoginBinding((ScrollView) rootView, biometricButton, facebookButton,
          facebookLoginButton, googleButton, loginButton, loginPhoneButton, loginEdit, passwordEdit,
          loginLayout, passwordLayout, biometricProviderLayout, facebookProviderLayout,
          googleProviderLayout, phoneProviderLayout, popinLayout, providersButtonsContainer,
          providersZone, biometricText, facebookText, forgetPwdText, googleText, loginLabelText,
          otherText, phoneText, popinMessageText, rgpdText, signUpText);
    }
    // id still holds the last id assigned before the break, so it names the lookup that failed;
    // getResourceName turns it into the package:type/entry form, such as the entry tv_rgpd under
    // type id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown whenever any required view is missing, so the caller never receives
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
