/*
 * Binds the fragment_payment_step1 layout. inflate creates the tree detached, attaches it if
 * asked, and passes it to bind, which fetches a pay button, a cart RecyclerView, an info text and
 * a nested panel. The panel is not stored as a bare view; it is wrapped in its own
 * PaymentIndicatorsBinding, so the outer binding exposes the panel's children through that object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class PaymentStep1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final RecyclerView cartItemsRecycler;

  @NonNull
  public final AppCompatTextView checkoutMessageInfo;

  @NonNull
  public final PaymentIndicatorsBinding paymentPanel;

  public PaymentStep1Binding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton payButton,
      @NonNull RecyclerView cartItemsRecycler, @NonNull AppCompatTextView checkoutMessageInfo,
      @NonNull PaymentIndicatorsBinding paymentPanel) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.cartItemsRecycler = cartItemsRecycler;
    this.checkoutMessageInfo = checkoutMessageInfo;
    this.paymentPanel = paymentPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, and the parent only provides layout
    // parameters; the parent must be non-null when attachToParent is true, since addView is called
    // on it.
    View root = inflater.inflate(LayoutResources.fragment_payment_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentStep1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The payButton field comes from the view with id button.
      id = ResourceIds.button;
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = ResourceIds.cart_items_recycle_view;
      RecyclerView cartItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsRecycler == null) {
        break missingId;
      }

      id = ResourceIds.checkout_informations_message_info;
      AppCompatTextView checkoutMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMessageInfo == null) {
        break missingId;
      }

      id = ResourceIds.panel_payment_progress;
      // The panel is fetched as a plain View and handed to PaymentIndicatorsBinding.bind, which runs
      // the panel's own lookups only after the three views above were found.
      View paymentPanel = ViewBindings.findChildViewById(rootView, id);
      if (paymentPanel == null) {
        break missingId;
      }
      // Whatever the nested bind does when a child is absent happens there. The missingId block
      // below reports only the four ids looked up in this method.
      PaymentIndicatorsBinding binding_paymentPanel = PaymentIndicatorsBinding.bind(paymentPanel);

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new PaymentStep1Binding((RelativeLayout) rootView, payButton, cartItemsRecycler,
          checkoutMessageInfo, binding_paymentPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
