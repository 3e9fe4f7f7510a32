/*
 * Gives typed access to the views of the fragment_promo layout: a NestedScrollView root, a
 * validate button, a Lottie animation view, an InstantAutoComplete, a TextInputLayout and a label.
 * inflate creates the tree and forwards its root to bind. bind looks up the five children by id in
 * a fixed order and throws on the first one that is absent, so it never returns a binding with a
 * null field. The binding keeps only these references and has no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import fr.torrolix.grandlac.ui.itineration.InstantAutoComplete;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final LottieAnimationView ivVoucher;

  @NonNull
  public final InstantAutoComplete selection;

  @NonNull
  public final TextInputLayout selector;

  @NonNull
  public final TextView tvLabel;

  public PromoBinding(@NonNull NestedScrollView rootView, @NonNull Button btnValidate,
      @NonNull LottieAnimationView ivVoucher, @NonNull InstantAutoComplete selection,
      @NonNull TextInputLayout selector, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.ivVoucher = ivVoucher;
    this.selection = selection;
    this.selector = selector;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so this returns the inflated NestedScrollView itself and not parent.
    // bind must receive that root, and attaching is done by hand below.
    View root = inflater.inflate(LayoutResources.fragment_promo, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed. For
    // example, if iv_voucher is absent, btn_validate has already passed and the message names
    // iv_voucher.
    missingId: {
      id = ResourceIds.btn_validate;
      // Only a null result counts as missing. A view of another type under this id throws
      // ClassCastException instead and never reaches the message below.
      Button btnValidate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = ResourceIds.iv_voucher;
      LottieAnimationView ivVoucher = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = ResourceIds.selection;
      InstantAutoComplete selection = (InstantAutoComplete) ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = ResourceIds.selector;
      TextInputLayout selector = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = ResourceIds.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Every child has been found by this point. The root must be a NestedScrollView or the cast
      // throws.
      return new PromoBinding((NestedScrollView) rootView, btnValidate, ivVoucher, selection,
          selector, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
