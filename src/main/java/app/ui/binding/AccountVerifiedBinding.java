/*
 * Gives typed access to the close button, success image and two welcome texts of the
 * fragment_account_verification_succeeded layout. inflate creates the tree and passes its root to
 * bind, which finds each child by id and builds the binding, or throws when one is absent. getRoot
 * then returns the ConstraintLayout to place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountVerifiedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivSucceed;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomeTitle;

  public AccountVerifiedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView ivSucceed, @NonNull TextView tvWelcome, @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivSucceed = ivSucceed;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the returned view is the layout root, then adds it to parent
   * itself when asked. parent must not be null if attachToParent is true.
   */
  @NonNull
  public static AccountVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_account_verification_succeeded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AccountVerifiedBinding.bind(root);
  }

  /**
   * Lookup order is btn_close, iv_succeed, tv_welcome, tv_welcome_title, and id always holds the
   * current one. A NullPointerException therefore names the first missing view in that order; for
   * example, if only tv_welcome is absent, its resource name appears in the message.
   */
  @NonNull
  public static AccountVerifiedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_succeed;
      ImageView ivSucceed = ViewBindings.findChildViewById(rootView, id);
      if (ivSucceed == null) {
        break missingId;
      }

      id = ResourceIds.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = ResourceIds.tv_welcome_title;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      return new AccountVerifiedBinding((ConstraintLayout) rootView, btnClose, ivSucceed, tvWelcome,
          tvWelcomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
