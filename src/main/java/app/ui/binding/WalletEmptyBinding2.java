/*
 * Wraps an existing view tree whose root is a ConstraintLayout and exposes a CircleImageView and
 * two TextViews found by id. There is no inflate here, so the caller inflates the layout and
 * passes its root to bind. bind checks the three children in order and throws, naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletEmptyBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivWalletEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  public WalletEmptyBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivWalletEmpty, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivWalletEmpty = ivWalletEmpty;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletEmptyBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = ResourceIds.iv_wallet_empty;
      // The cast requires the view under iv_wallet_empty to be a CircleImageView. A plain
      // ImageView there throws ClassCastException instead of the missing-view message.
      CircleImageView ivWalletEmpty = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWalletEmpty == null) {
        break missingId;
      }

      id = ResourceIds.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // tvEmpty and tvTitle are both TextViews, so only their ids tell them apart.
      id = ResourceIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned non-null, so every @NonNull field is
      // set.
      return new WalletEmptyBinding2((ConstraintLayout) rootView, ivWalletEmpty, tvEmpty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
