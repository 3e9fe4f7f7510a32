/*
 * Exposes typed views of layout_subscriptions_settings: a ConstraintLayout root, a nested
 * RootOnlyBinding for a divider, and three TextViews. inflate builds the tree unattached and
 * passes its root to bind. bind resolves each child by id in order and throws a
 * NullPointerException naming the first absent one. The divider is not kept as a raw view but is
 * wrapped by RootOnlyBinding.bind before construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionsSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field holds a binding rather than a view, and it is produced from the child found under
   * divider2.
   */
  @NonNull
  public final RootOnlyBinding divider;

  @NonNull
  public final TextView labelDateExpire;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvSubscriptionExpire;

  public SubscriptionsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RootOnlyBinding divider, @NonNull TextView labelDateExpire,
      @NonNull TextView tvSubscription, @NonNull TextView tvSubscriptionExpire) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelDateExpire = labelDateExpire;
    this.tvSubscription = tvSubscription;
    this.tvSubscriptionExpire = tvSubscriptionExpire;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind casts to ConstraintLayout,
    // while still letting parent supply layout params.
    View root = inflater.inflate(LayoutResources.layout_subscriptions_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup uses divider2 even though the resulting field is named divider.
      id = ResourceIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      // divider2 was checked for null just above, so RootOnlyBinding.bind always receives a real
      // view. Its result replaces the raw view.
      RootOnlyBinding divider = RootOnlyBinding.bind(divider2);

      // If label_date_expire is missing, the divider has already been bound and the message names
      // label_date_expire.
      id = ResourceIds.label_date_expire;
      TextView labelDateExpire = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDateExpire == null) {
        break missingId;
      }

      id = ResourceIds.tv_subscription;
      TextView tvSubscription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = ResourceIds.tv_subscription_expire;
      TextView tvSubscriptionExpire = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionExpire == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The root cast requires a
      // ConstraintLayout.
      return new SubscriptionsSettingsBinding((ConstraintLayout) rootView, divider,
          labelDateExpire, tvSubscription, tvSubscriptionExpire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
