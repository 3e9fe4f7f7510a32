/*
 * Gives typed access to the views of fragment_deletion_confirmation: a ConstraintLayout root, a
 * confirm button and four TextViews. inflate builds the tree unattached, optionally adds it to
 * parent, and passes the root to bind. bind resolves the five children by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent, so callers either get a
 * complete binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeletionConfirmationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final TextView tvEmailSent;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvRegistredRequest;

  @NonNull
  public final TextView tvWithDrawalPeriod;

  public DeletionConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotIt, @NonNull TextView tvEmailSent, @NonNull TextView tvGotIt,
      @NonNull TextView tvRegistredRequest, @NonNull TextView tvWithDrawalPeriod) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tvEmailSent = tvEmailSent;
    this.tvGotIt = tvGotIt;
    this.tvRegistredRequest = tvRegistredRequest;
    this.tvWithDrawalPeriod = tvWithDrawalPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than parent. bind
    // needs that root to cast and search it.
    View root = inflater.inflate(LayoutResources.fragment_deletion_confirmation, parent, false);
    if (attachToParent) {
      // Callers that pass attachToParent true must also pass a non-null parent, because addView
      // runs on it unguarded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletionConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id always holds the id tried most recently, so a break reports the right view. For example,
    // if tv_gotIt is missing, btn_gotIt and tv_emailSent have passed and the message names
    // tv_gotIt.
    missingId: {
      id = ResourceIds.btn_gotIt;
      Button btnGotIt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      // The four TextViews share one type and differ only by id, so each lookup must keep its own
      // id for the error message to match the field.
      id = ResourceIds.tv_emailSent;
      TextView tvEmailSent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSent == null) {
        break missingId;
      }

      id = ResourceIds.tv_gotIt;
      TextView tvGotIt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = ResourceIds.tv_registredRequest;
      TextView tvRegistredRequest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegistredRequest == null) {
        break missingId;
      }

      id = ResourceIds.tv_withDrawalPeriod;
      TextView tvWithDrawalPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWithDrawalPeriod == null) {
        break missingId;
      }

      // All five children were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DeletionConfirmationBinding((ConstraintLayout) rootView, btnGotIt, tvEmailSent,
          tvGotIt, tvRegistredRequest, tvWithDrawalPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
