/*
 * Binds a wallet view that pairs a shop button with the empty-state image and texts into typed
 * fields. Only bind exists, so the caller supplies an already inflated ConstraintLayout root. bind
 * finds each child by id and throws NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShopWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShop;

  @NonNull
  public final CircleImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  public ShopWalletBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShop,
      @NonNull CircleImageView emptyImage, @NonNull TextView emptyText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnShop = btnShop;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses the same iv_wallet_empty, tv_empty and tv_title ids as the empty-wallet binding and also
   * requires btn_shop, which is checked first. For example, a tree with every view except btn_shop
   * fails at once on btn_shop, before the others are searched.
   */
  @NonNull
  public static ShopWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.btn_shop;
      Button btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      id = ResourceIds.iv_wallet_empty;
      CircleImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = ResourceIds.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ShopWalletBinding((ConstraintLayout) rootView, btnShop, emptyImage, emptyText,
          titleText);
    }
    // The id left by the break is turned into a resource name such as package:id/btn_shop for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
