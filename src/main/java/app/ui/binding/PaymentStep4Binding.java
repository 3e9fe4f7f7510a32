/*
 * Collects the views of the fourth payment step, whose root is a CoordinatorLayout. inflate builds
 * LayoutResources.fragment_payment_step4 and passes it to bind, which looks up six children in
 * order. Two of them, the progress panel and the card selection, are wrapped in their own nested
 * bindings before being stored. A missing id stops bind with a NullPointerException naming that
 * id, and a successful call returns a binding whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class PaymentStep4Binding implements ViewBinding {
  public final CoordinatorLayout rootLayout;

  public final LinearLayout nestedLayout;

  /**
   * Built through PaymentIndicatorsBinding.bind from the same panel_payment_progress id that the third
   * payment step uses.
   */
  public final PaymentIndicatorsBinding progressPanel;

  /**
   * The nested binding for the payment_card_selection view, not the view itself.
   */
  public final BankInfoBinding cardSelection;

  public final WebView paymentWebView;

  public final ProgressBar progressBar;

  public final ViewSwitcher cardSwitcher;

  public PaymentStep4Binding(CoordinatorLayout rootLayout, LinearLayout nestedLayout,
      PaymentIndicatorsBinding progressPanel, BankInfoBinding cardSelection,
      WebView paymentWebView, ProgressBar progressBar, ViewSwitcher cardSwitcher) {
    this.rootLayout = rootLayout;
    this.nestedLayout = nestedLayout;
    this.progressPanel = progressPanel;
    this.cardSelection = cardSelection;
    this.paymentWebView = paymentWebView;
    this.progressBar = progressBar;
    this.cardSwitcher = cardSwitcher;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  public static PaymentStep4Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root; adding to parent is done
    // separately, only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.fragment_payment_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentStep4Binding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.nested_linear_layout;
      LinearLayout nestedLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedLayout == null) {
        break missingId;
      }

      id = ResourceIds.panel_payment_progress;
      View progressPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressPanel == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested binding is built before the
      // card selection, web view and later ids are looked up.
      PaymentIndicatorsBinding binding_progressPanel = PaymentIndicatorsBinding.bind(progressPanel);

      id = ResourceIds.payment_card_selection;
      View cardSelection = ViewBindings.findChildViewById(rootView, id);
      if (cardSelection == null) {
        break missingId;
      }
      BankInfoBinding binding_cardSelection = BankInfoBinding.bind(cardSelection);

      id = ResourceIds.payment_webview;
      WebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      id = ResourceIds.progress_bar_payment;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.vsw_card_payment;
      ViewSwitcher cardSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitcher == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is applied last, after every lookup has succeeded.
      return new PaymentStep4Binding((CoordinatorLayout) rootView, nestedLayout,
          binding_progressPanel, binding_cardSelection, paymentWebView, progressBar, cardSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
