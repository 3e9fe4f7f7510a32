/*
 * Binds the alert_cgu_informations layout, whose root is a RelativeLayout holding a CheckBox, a
 * plain divider View, a ScrollView, a Button and two TextViews. inflate creates the tree detached,
 * optionally adds it to the given parent, and passes the root to bind. bind searches for the six
 * children in declaration order. It either builds the binding or throws a NullPointerException
 * carrying the resource name of the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class CguAlertBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Typed as a plain View, so any view class can carry the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView wvContenu;

  /**
   * Assigns the references without checks; bind is what ensures each one was found.
   */
  public CguAlertBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull View divider, @NonNull ScrollView scrollView, @NonNull Button tvOk,
      @NonNull TextView tvTitle, @NonNull TextView wvContenu) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.scrollView = scrollView;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.wvContenu = wvContenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CguAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CguAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. With attachToParent
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(fr.catp.torrolix.vitalis.R.layout.alert_cgu_informations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CguAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = fr.catp.torrolix.vitalis.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = fr.catp.torrolix.vitalis.R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = fr.catp.torrolix.vitalis.R.id.tv_ok;
      Button tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = fr.catp.torrolix.vitalis.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = fr.catp.torrolix.vitalis.R.id.wv_contenu;
      TextView wvContenu = ViewBindings.findChildViewById(rootView, id);
      if (wvContenu == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type fails this cast even
      // after all six lookups succeed.
      return new CguAlertBinding((RelativeLayout) rootView, checkbox, divider, scrollView, tvOk,
          tvTitle, wvContenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
