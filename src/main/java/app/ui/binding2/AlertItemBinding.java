/*
 * Wraps one alert list row, made of a switch and two text views under a ConstraintLayout root.
 * inflate builds the row from its layout and passes the root to bind. bind resolves the three
 * children by id and either returns the filled binding or throws naming the first missing id.
 * There is no one-argument inflate here, so callers must always give the parent and say whether to
 * attach.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class AlertItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat btnSwitchItem;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvLineTitle;

  public AlertItemBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat btnSwitchItem,
      @NonNull TextView tvLine, @NonNull TextView tvLineTitle) {
    this.rootView = rootView;
    this.btnSwitchItem = btnSwitchItem;
    this.tvLine = tvLine;
    this.tvLineTitle = tvLineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is false the row comes back
    // detached with the parent's layout params, and the caller decides where it goes.
    View root = inflater.inflate(R.layout.item_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.btn_switch_item;
      SwitchCompat btnSwitchItem = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchItem == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_line_title;
      TextView tvLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every field of the result is
      // set.
      return new AlertItemBinding((ConstraintLayout) rootView, btnSwitchItem, tvLine, tvLineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
