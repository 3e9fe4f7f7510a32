/*
 * Binds the splash screen: a logo, a promo image with its close button and group, and a progress
 * bar. Both inflate methods end in bind, which finds the five children by id in order. The first
 * one missing stops the lookup with a NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found through the im_close id, which is not the id its field name suggests.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView imLogo;

  @NonNull
  public final ImageView imPromo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A Group, so one visibility change shows or hides every view it references.
   */
  @NonNull
  public final Group promoGroup;

  public SplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView imLogo, @NonNull ImageView imPromo,
      @NonNull ProgressBar progressBar, @NonNull Group promoGroup) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imLogo = imLogo;
    this.imPromo = imPromo;
    this.progressBar = progressBar;
    this.promoGroup = promoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent; equivalent to the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView below does the attaching, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_close;
      // The view under im_close must be an ImageButton; a view of another type with that id makes
      // this assignment throw ClassCastException.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.im_logo;
      ImageView imLogo = ViewBindings.findChildViewById(rootView, id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.im_promo;
      ImageView imPromo = ViewBindings.findChildViewById(rootView, id);
      if (imPromo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promo_group;
      Group promoGroup = ViewBindings.findChildViewById(rootView, id);
      if (promoGroup == null) {
        break missingId;
      }

      return new SplashActivityBinding((ConstraintLayout) rootView, closeButton, imLogo, imPromo,
          progressBar, promoGroup);
    }
    // Example: if promo_group is missing, id is R.id.promo_group and the thrown message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
