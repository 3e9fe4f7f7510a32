/*
 * Binds a small popup layout by finding its close icon and message text under the given root and
 * returning them together with the root cast to ConstraintLayout. Lookups stop at the first
 * missing view, and its resource name is put in the thrown exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class AlertPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseAlert;

  @NonNull
  public final TextView txtMsgPopup;

  public AlertPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCloseAlert,
      @NonNull TextView txtMsgPopup) {
    this.rootView = rootView;
    this.btnCloseAlert = btnCloseAlert;
    this.txtMsgPopup = txtMsgPopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPopupBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early keeps the id of the first view that was not found.
    missingId: {
      id = ResourceIds.btn_close_alert;
      ImageView btnCloseAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAlert == null) {
        break missingId;
      }

      id = ResourceIds.txt_msg_popup;
      TextView txtMsgPopup = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgPopup == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups, so a root of another type fails
      // here instead of being reported as a missing view.
      return new AlertPopupBinding((ConstraintLayout) rootView, btnCloseAlert, txtMsgPopup);
    }
    // Only reached after a break, when id is still the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
