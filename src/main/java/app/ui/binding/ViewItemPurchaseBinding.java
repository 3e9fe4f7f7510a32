/*
 * Binds one purchase row of the view_item_purchase layout. It looks up the row's name, number and
 * price TextViews under a ConstraintLayout root and keeps them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class ViewItemPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView itemNumberText;

  @NonNull
  public final TextView itemPriceText;

  public ViewItemPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemNameText, @NonNull TextView itemNumberText,
      @NonNull TextView itemPriceText) {
    this.rootView = rootView;
    this.itemNameText = itemNameText;
    this.itemNumberText = itemNumberText;
    this.itemPriceText = itemPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, the row is returned detached but uses the parent's layout
   * parameters; with true, it is added to the parent at once, so the parent must then be non-null.
   */
  @NonNull
  public static ViewItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.view_item_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPurchaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order name, number, price, and the first one missing decides which id is
    // reported; for example, a row lacking both number and price reports txt_item_number.
    missingId: {
      id = ResourceIds.txt_item_name;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = ResourceIds.txt_item_number;
      TextView itemNumberText = ViewBindings.findChildViewById(rootView, id);
      if (itemNumberText == null) {
        break missingId;
      }

      id = ResourceIds.txt_item_price;
      TextView itemPriceText = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewItemPurchaseBinding((ConstraintLayout) rootView, itemNameText, itemNumberText,
          itemPriceText);
    }
    // This is reached only by a break. The numeric id is turned into its resource name for the
    // message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
