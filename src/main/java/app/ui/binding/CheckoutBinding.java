/*
 * Binds the checkout screen's views into final typed fields: a blocking progress overlay, the shop
 * item list, the terms toggle with its texts and an account verification notice. Only bind is
 * provided, so the caller inflates the layout elsewhere and passes in a root that must be a
 * ConstraintLayout. bind looks up each child by id in a fixed order. It either builds the binding
 * or throws NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the blockingProgressBar id, so the field name differs from the resource name.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final ConstraintLayout checkoutContainer;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ToggleButton termsCheckbox;

  @NonNull
  public final TextView acceptanceText;

  @NonNull
  public final ConstraintLayout noticeAccountVerification;

  @NonNull
  public final AppCompatButton checkoutButton;

  @NonNull
  public final RecyclerView cartList;

  @NonNull
  public final TextView termsHint;

  @NonNull
  public final TextView tvAccountVerification;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvResendEmail;

  public CheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout progressBar,
      @NonNull ConstraintLayout checkoutContainer, @NonNull ConstraintLayout layoutRoot,
      @NonNull ToggleButton cgvToggle, @NonNull TextView cgvAcceptText,
      @NonNull ConstraintLayout noticeAccountVerification, @NonNull AppCompatButton panierButton,
      @NonNull RecyclerView shopItemList, @NonNull TextView textAcceptCgu,
      @NonNull TextView tvAccountVerification, @NonNull TextView tvOk,
      @NonNull TextView tvResendEmail) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.checkoutContainer = checkoutContainer;
    this.layoutRoot = layoutRoot;
    this.termsCheckbox = cgvToggle;
    this.acceptanceText = cgvAcceptText;
    this.noticeAccountVerification = noticeAccountVerification;
    this.checkoutButton = panierButton;
    this.cartList = shopItemList;
    this.termsHint = textAcceptCgu;
    this.tvAccountVerification = tvAccountVerification;
    this.tvOk = tvOk;
    this.tvResendEmail = tvResendEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is updated before every lookup, so the break carries the missing view's id out of the
   * labelled block. Only the first missing view in the lookup order is reported, even if later
   * ones are absent too. Each successful lookup stays in a local that is passed to the constructor
   * only when all eleven child lookups have succeeded.
   */
  @NonNull
  public static CheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.blockingProgressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.checkout_container;
      ConstraintLayout checkoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutContainer == null) {
        break missingId;
      }

      // The cast happens after the first two lookups. A root of the wrong type therefore throws
      // ClassCastException here only when blockingProgressBar and checkout_container both exist;
      // otherwise the missing-view error comes first.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = ResourceIds.inscription_cgv;
      ToggleButton cgvToggle = ViewBindings.findChildViewById(rootView, id);
      if (cgvToggle == null) {
        break missingId;
      }

      id = ResourceIds.inscription_cgv_accept;
      TextView cgvAcceptText = ViewBindings.findChildViewById(rootView, id);
      if (cgvAcceptText == null) {
        break missingId;
      }

      id = ResourceIds.notice_account_verification;
      ConstraintLayout noticeAccountVerification = ViewBindings.findChildViewById(rootView, id);
      if (noticeAccountVerification == null) {
        break missingId;
      }

      id = ResourceIds.panier_button;
      AppCompatButton panierButton = ViewBindings.findChildViewById(rootView, id);
      if (panierButton == null) {
        break missingId;
      }

      id = ResourceIds.shop_item_recycle_view;
      RecyclerView shopItemList = ViewBindings.findChildViewById(rootView, id);
      if (shopItemList == null) {
        break missingId;
      }

      id = ResourceIds.text_accept_cgu;
      TextView textAcceptCgu = ViewBindings.findChildViewById(rootView, id);
      if (textAcceptCgu == null) {
        break missingId;
      }

      id = ResourceIds.tv_account_verification;
      TextView tvAccountVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountVerification == null) {
        break missingId;
      }

      id = ResourceIds.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = ResourceIds.tv_resend_email;
      TextView tvResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvResendEmail == null) {
        break missingId;
      }

      return new CheckoutBinding((ConstraintLayout) rootView, progressBar, checkoutContainer,
          layoutRoot, cgvToggle, cgvAcceptText, noticeAccountVerification, panierButton,
          shopItemList, textAcceptCgu, tvAccountVerification, tvOk, tvResendEmail);
    }
    // getResourceName turns the int id into a readable package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
