/*
 * Gives typed access to a layout whose ConstraintLayout root holds two ImageViews, a Button and a
 * TextView. Only bind is offered: the caller inflates the layout and passes its root. bind looks
 * the four children up in the order animated_icon, btn_active_position, rational_permission,
 * rational_permission_close. The first one not found stops the lookup and is named in a
 * NullPointerException, so the constructor runs only when all four exist.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class PermissionRationaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView animatedIcon;

  @NonNull
  public final Button btnActivePosition;

  @NonNull
  public final TextView rationalPermission;

  @NonNull
  public final ImageView rationalPermissionClose;

  /**
   * Takes the references as given without checking them; bind is the path that guarantees they are
   * non-null.
   */
  public PermissionRationaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animatedIcon, @NonNull Button btnActivePosition,
      @NonNull TextView rationalPermission, @NonNull ImageView rationalPermissionClose) {
    this.rootView = rootView;
    this.animatedIcon = animatedIcon;
    this.btnActivePosition = btnActivePosition;
    this.rationalPermission = rationalPermission;
    this.rationalPermissionClose = rationalPermissionClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is cast to ConstraintLayout only after every child is found, so a wrong root type
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static PermissionRationaleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animated_icon;
      ImageView animatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (animatedIcon == null) {
        break missingId;
      }

      id = R.id.btn_active_position;
      Button btnActivePosition = ViewBindings.findChildViewById(rootView, id);
      if (btnActivePosition == null) {
        break missingId;
      }

      id = R.id.rational_permission;
      TextView rationalPermission = ViewBindings.findChildViewById(rootView, id);
      if (rationalPermission == null) {
        break missingId;
      }

      // If only this last view is missing, the three earlier lookups have already run and the
      // message names rational_permission_close.
      id = R.id.rational_permission_close;
      ImageView rationalPermissionClose = ViewBindings.findChildViewById(rootView, id);
      if (rationalPermissionClose == null) {
        break missingId;
      }

      return new PermissionRationaleBinding((ConstraintLayout) rootView, animatedIcon,
          btnActivePosition, rationalPermission, rationalPermissionClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
