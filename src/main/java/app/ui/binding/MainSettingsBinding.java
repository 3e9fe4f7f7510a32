/*
 * Binds the main settings screen: it inflates that layout, checks thirteen child ids in a fixed
 * order and builds a binding whose fields are never null. The root must be a ConstraintLayout and
 * is stored in both rootLayout and mainLayout. Each lookup assigns a view to the declared field
 * type, so the class a view must have comes from these types, not from the id names. A missing id
 * ends binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutResources;
import app.res.ResourceIds;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final references into one inflated tree; rootLayout and mainLayout always point
 * to the same object after bind.
 */
public final class MainSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button accountButton;

  @NonNull
  public final ImageButton animButton;

  @NonNull
  public final Button biometricButton;

  @NonNull
  public final TextView deleteAccountText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button paymentMethodsButton;

  @NonNull
  public final ImageView profileEditImage;

  @NonNull
  public final Button subscriptionsButton;

  @NonNull
  public final CircleImageView photoImage;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ViewSwitcher photoSwitcher;

  @NonNull
  public final TextView accountIdText;

  @NonNull
  public final TextView profileNameText;

  /**
   * Stores its arguments without checks; bind is the path that guarantees non-null views.
   */
  public MainSettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button accountButton,
      @NonNull ImageButton animButton, @NonNull Button biometricButton,
      @NonNull TextView deleteAccountText, @NonNull Button loginButton,
      @NonNull Button paymentMethodsButton, @NonNull ImageView profileEditImage,
      @NonNull Button subscriptionsButton, @NonNull CircleImageView photoImage,
      @NonNull ConstraintLayout mainLayout, @NonNull ViewSwitcher photoSwitcher,
      @NonNull TextView accountIdText, @NonNull TextView profileNameText) {
    this.rootLayout = rootLayout;
    this.accountButton = accountButton;
    this.animButton = animButton;
    this.biometricButton = biometricButton;
    this.deleteAccountText = deleteAccountText;
    this.loginButton = loginButton;
    this.paymentMethodsButton = paymentMethodsButton;
    this.profileEditImage = profileEditImage;
    this.subscriptionsButton = subscriptionsButton;
    this.photoImage = photoImage;
    this.mainLayout = mainLayout;
    this.photoSwitcher = photoSwitcher;
    this.accountIdText = accountIdText;
    this.profileNameText = profileNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent's LayoutParams but without attaching; attachment happens below only on
    // request.
    View root = inflater.inflate(LayoutResources.fragment_main_settings, parent, false);
    // A true attachToParent with a null parent throws here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Any null lookup breaks out of this block; the complete case returns from inside it.
    missingId: {
      id = ResourceIds.btn_account;
      Button accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_anim;
      ImageButton animButton = ViewBindings.findChildViewById(rootView, id);
      if (animButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_biometric;
      Button biometricButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_delete_account;
      // Declared as TextView, so any TextView subclass under btn_delete_account, a Button
      // included, satisfies the lookup.
      TextView deleteAccountText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountText == null) {
        break missingId;
      }

      id = ResourceIds.btn_login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_payment_methods;
      Button paymentMethodsButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_profile_edit;
      // Declared as ImageView, so an ImageButton under btn_profile_edit also fits, since
      // ImageButton extends ImageView.
      ImageView profileEditImage = ViewBindings.findChildViewById(rootView, id);
      if (profileEditImage == null) {
        break missingId;
      }

      id = ResourceIds.btn_subscriptions;
      Button subscriptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsButton == null) {
        break missingId;
      }

      id = ResourceIds.iv_photo;
      CircleImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only the views
      // below it. Placed here, a non-ConstraintLayout root throws ClassCastException before the
      // switcher and both text views are checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = ResourceIds.switcher_photo;
      // A missing ViewSwitcher leaves id as switcher_photo, so the exception names it even though
      // the root cast above already succeeded.
      ViewSwitcher photoSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (photoSwitcher == null) {
        break missingId;
      }

      id = ResourceIds.tv_account_id;
      TextView accountIdText = ViewBindings.findChildViewById(rootView, id);
      if (accountIdText == null) {
        break missingId;
      }

      id = ResourceIds.tv_profile_name;
      TextView profileNameText = ViewBindings.findChildViewById(rootView, id);
      if (profileNameText == null) {
        break missingId;
      }

      // mainLayout fills both the root argument and the mainLayout argument, which makes the two
      // fields one object.
      return new MainSettingsBinding(mainLayout, accountButton, animButton,
          biometricButton, deleteAccountText, loginButton, paymentMethodsButton, profileEditImage,
          subscriptionsButton, photoImage, mainLayout, photoSwitcher, accountIdText,
          profileNameText);
    }
    // id names the first missing child, for example tv_account_id when every earlier lookup
    // succeeded, in package:id/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
