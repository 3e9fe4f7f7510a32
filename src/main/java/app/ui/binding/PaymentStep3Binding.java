/*
 * Holds typed references to every view of the third payment step layout and builds them in one
 * pass. inflate creates the tree from LayoutResources.fragment_payment_step3, optionally adds it
 * to a parent, and hands it to bind. bind looks up each required child by id in a fixed order,
 * wraps the progress panel in its own PaymentIndicatorsBinding, and passes everything to the
 * constructor. If any lookup fails, bind stops at once and throws a NullPointerException naming
 * the id that was not found. Once built, the instance only exposes the references through public
 * final fields and getRoot, and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * Every field is assigned exactly once in the constructor and never reassigned, so a binding stays
 * tied to the view tree it was built from; a new tree needs a new binding.
 */
public final class PaymentStep3Binding implements ViewBinding {
  /**
   * The root of the tree; bind casts the passed view to RelativeLayout, so the layout's top-level
   * element has to be a RelativeLayout or bind throws ClassCastException.
   */
  public final RelativeLayout rootLayout;

  public final AppCompatButton button;

  public final RecyclerView cartItemsRecycler;

  public final RadioGroup paymentModeGroup;

  public final RadioGroup paymentTypeGroup;

  public final RadioButton paymentType1Radio;

  public final RadioButton paymentType3Radio;

  public final AppCompatTextView bankInfoText;

  public final AppCompatTextView paymentType3InfoText;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it refers to the same object
   * as rootLayout.
   */
  public final RelativeLayout contentLayout;

  public final NestedScrollView mainScrollView;

  public final RadioButton modePaymentType1Radio;

  public final RadioButton modePaymentType2Radio;

  /**
   * Holds the nested binding built from the panel_payment_progress view, not the view itself; the
   * panel's own children are reached through this object.
   */
  public final PaymentIndicatorsBinding progressPanel;

  public final WebView paymentWebView;

  public final RelativeLayout modePaymentHolder;

  public final RelativeLayout panierFieldsHolder;

  public final View panierDividerBottom;

  public final View panierDividerTop;

  public final View panierDividerTopMode;

  public final AppCompatTextView panierFieldsLabel;

  public final TextView panierFieldsModePayment;

  public final RelativeLayout panierFieldsType3Holder;

  public final TextInputEditText bicInput;

  public final TextInputLayout bicLayout;

  public final View type3Divider1;

  public final View type3Divider2;

  public final View type3Divider3;

  public final TextInputEditText ibanInput;

  public final TextInputLayout ibanLayout;

  /**
   * Only stores the references it receives and checks none of them for null; bind is the path that
   * guarantees every view was found. Its call passes the arguments in this same order, so adding a
   * view means changing the fields, this parameter list and that call together.
   */
  public PaymentStep3Binding(RelativeLayout rootLayout, AppCompatButton button,
      RecyclerView cartItemsRecycler, RadioGroup paymentModeGroup, RadioGroup paymentTypeGroup,
      RadioButton paymentType1Radio, RadioButton paymentType3Radio, AppCompatTextView bankInfoText,
      AppCompatTextView paymentType3InfoText, RelativeLayout contentLayout,
      NestedScrollView mainScrollView, RadioButton modePaymentType1Radio,
      RadioButton modePaymentType2Radio, PaymentIndicatorsBinding progressPanel, WebView paymentWebView,
      RelativeLayout modePaymentHolder, RelativeLayout panierFieldsHolder, View panierDividerBottom,
      View panierDividerTop, View panierDividerTopMode, AppCompatTextView panierFieldsLabel,
      TextView panierFieldsModePayment, RelativeLayout panierFieldsType3Holder,
      TextInputEditText bicInput, TextInputLayout bicLayout, View type3Divider1,
      View type3Divider2, View type3Divider3, TextInputEditText ibanInput,
      TextInputLayout ibanLayout) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.cartItemsRecycler = cartItemsRecycler;
    this.paymentModeGroup = paymentModeGroup;
    this.paymentTypeGroup = paymentTypeGroup;
    this.paymentType1Radio = paymentType1Radio;
    this.paymentType3Radio = paymentType3Radio;
    this.bankInfoText = bankInfoText;
    this.paymentType3InfoText = paymentType3InfoText;
    this.contentLayout = contentLayout;
    this.mainScrollView = mainScrollView;
    this.modePaymentType1Radio = modePaymentType1Radio;
    this.modePaymentType2Radio = modePaymentType2Radio;
    this.progressPanel = progressPanel;
    this.paymentWebView = paymentWebView;
    this.modePaymentHolder = modePaymentHolder;
    this.panierFieldsHolder = panierFieldsHolder;
    this.panierDividerBottom = panierDividerBottom;
    this.panierDividerTop = panierDividerTop;
    this.panierDividerTopMode = panierDividerTopMode;
    this.panierFieldsLabel = panierFieldsLabel;
    this.panierFieldsModePayment = panierFieldsModePayment;
    this.panierFieldsType3Holder = panierFieldsType3Holder;
    this.bicInput = bicInput;
    this.bicLayout = bicLayout;
    this.type3Divider1 = type3Divider1;
    this.type3Divider2 = type3Divider2;
    this.type3Divider3 = type3Divider3;
    this.ibanInput = ibanInput;
    this.ibanLayout = ibanLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from the root view, the top of the tree held by
    // this binding and also reachable as contentLayout.
    return rootLayout;
  }

  /**
   * Creates the tree with the given inflater and binds it; parent may be null only when
   * attachToParent is false, because addView is called on it otherwise.
   */
  public static PaymentStep3Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent's layout parameters apply while leaving
    // the adding to the step below, so the returned root is always the inflated layout and never
    // the parent.
    View root = inflater.inflate(LayoutResources.fragment_payment_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one made by inflate. Each id is searched below
   * rootView with ViewBindings.findChildViewById, and the generic result is cast to the declared
   * local type, so a view with the right id but a different class throws ClassCastException rather
   * than being reported as missing.
   */
  public static PaymentStep3Binding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The labeled block gives failure a single exit: each break skips the remaining lookups and
    // the return and lands on the exception code after the block, while full success returns from
    // inside it.
    missingId: {
      // id is assigned before every lookup, so when a break happens it still holds the id that
      // just failed.
      id = ResourceIds.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.cart_items_recycle_view;
      RecyclerView cartItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsRecycler == null) {
        break missingId;
      }

      id = ResourceIds.checkout_validate_payement_mode_payment;
      RadioGroup paymentModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeGroup == null) {
        break missingId;
      }

      id = ResourceIds.checkout_validate_payement_type;
      RadioGroup paymentTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeGroup == null) {
        break missingId;
      }

      id = ResourceIds.checkout_validate_payement_type_1_payement;
      RadioButton paymentType1Radio = ViewBindings.findChildViewById(rootView, id);
      if (paymentType1Radio == null) {
        break missingId;
      }

      id = ResourceIds.checkout_validate_payement_type_3_payement;
      RadioButton paymentType3Radio = ViewBindings.findChildViewById(rootView, id);
      if (paymentType3Radio == null) {
        break missingId;
      }

      id = ResourceIds.checkout_validate_payement_type_3x_info_bank;
      AppCompatTextView bankInfoText = ViewBindings.findChildViewById(rootView, id);
      if (bankInfoText == null) {
        break missingId;
      }

      id = ResourceIds.checkout_validate_payement_type_3x_info_text;
      AppCompatTextView paymentType3InfoText = ViewBindings.findChildViewById(rootView, id);
      if (paymentType3InfoText == null) {
        break missingId;
      }

      // The cast happens here, between lookups, so a root of the wrong type throws
      // ClassCastException before the later ids are even checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ResourceIds.main_scrollable_view;
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = ResourceIds.mode_payement_type_1_payement;
      RadioButton modePaymentType1Radio = ViewBindings.findChildViewById(rootView, id);
      if (modePaymentType1Radio == null) {
        break missingId;
      }

      id = ResourceIds.mode_payement_type_2_payement;
      RadioButton modePaymentType2Radio = ViewBindings.findChildViewById(rootView, id);
      if (modePaymentType2Radio == null) {
        break missingId;
      }

      id = ResourceIds.panel_payment_progress;
      View progressPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressPanel == null) {
        break missingId;
      }
      // The panel is checked for null before being wrapped, so PaymentIndicatorsBinding.bind is only
      // ever called with a found view.
      PaymentIndicatorsBinding binding_progressPanel = PaymentIndicatorsBinding.bind(progressPanel);

      id = ResourceIds.payment_webview;
      WebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_mode_payment;
      RelativeLayout modePaymentHolder = ViewBindings.findChildViewById(rootView, id);
      if (modePaymentHolder == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields;
      RelativeLayout panierFieldsHolder = ViewBindings.findChildViewById(rootView, id);
      if (panierFieldsHolder == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_divider_bottom;
      View panierDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (panierDividerBottom == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_divider_top;
      View panierDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (panierDividerTop == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_divider_top_mode;
      View panierDividerTopMode = ViewBindings.findChildViewById(rootView, id);
      if (panierDividerTopMode == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_label;
      AppCompatTextView panierFieldsLabel = ViewBindings.findChildViewById(rootView, id);
      if (panierFieldsLabel == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_mode_payment;
      TextView panierFieldsModePayment = ViewBindings.findChildViewById(rootView, id);
      if (panierFieldsModePayment == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_type3;
      RelativeLayout panierFieldsType3Holder = ViewBindings.findChildViewById(rootView, id);
      if (panierFieldsType3Holder == null) {
        break missingId;
      }

      // Lookups run in a fixed order and only the first failure is reported: if both this BIC
      // input and the IBAN input below are missing, the exception names only the BIC input's id.
      id = ResourceIds.view_holder_panier_fields_type3_bic_input;
      TextInputEditText bicInput = ViewBindings.findChildViewById(rootView, id);
      if (bicInput == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_type3_bic_layout;
      TextInputLayout bicLayout = ViewBindings.findChildViewById(rootView, id);
      if (bicLayout == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_type3_divider_1;
      View type3Divider1 = ViewBindings.findChildViewById(rootView, id);
      if (type3Divider1 == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_type3_divider_2;
      View type3Divider2 = ViewBindings.findChildViewById(rootView, id);
      if (type3Divider2 == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_type3_divider_3;
      View type3Divider3 = ViewBindings.findChildViewById(rootView, id);
      if (type3Divider3 == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_type3_iban_input;
      TextInputEditText ibanInput = ViewBindings.findChildViewById(rootView, id);
      if (ibanInput == null) {
        break missingId;
      }

      id = ResourceIds.view_holder_panier_fields_type3_iban_layout;
      TextInputLayout ibanLayout = ViewBindings.findChildViewById(rootView, id);
      if (ibanLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView is cast once more for the
      // rootLayout argument, the same object already held as contentLayout.
      return new PaymentStep3Binding((RelativeLayout) rootView, button, cartItemsRecycler,
          paymentModeGroup, paymentTypeGroup, paymentType1Radio, paymentType3Radio, bankInfoText,
          paymentType3InfoText, contentLayout, mainScrollView, modePaymentType1Radio,
          modePaymentType2Radio, binding_progressPanel, paymentWebView, modePaymentHolder,
          panierFieldsHolder, panierDividerBottom, panierDividerTop, panierDividerTopMode,
          panierFieldsLabel, panierFieldsModePayment, panierFieldsType3Holder, bicInput, bicLayout,
          type3Divider1, type3Divider2, type3Divider3, ibanInput, ibanLayout);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch ends in an exception rather than a null return, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
