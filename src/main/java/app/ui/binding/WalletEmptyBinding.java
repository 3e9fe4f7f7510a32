/*
 * Binds an already inflated view tree holding an empty-wallet image and two texts into typed
 * fields. Only bind is offered, so the caller supplies the root, which must be a ConstraintLayout.
 * bind finds the three children in order and throws NullPointerException naming the first id that
 * yields null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  public WalletEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView emptyImage, @NonNull TextView emptyText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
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
   * Each id is assigned before its lookup, so after a break id holds the missing view. The root
   * cast happens only once all three children are found, so a missing child is reported even when
   * the root has the wrong type.
   */
  @NonNull
  public static WalletEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      return new WalletEmptyBinding((ConstraintLayout) rootView, emptyImage, emptyText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
