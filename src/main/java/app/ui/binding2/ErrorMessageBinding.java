/*
 * Binds a small error layout with a ConstraintLayout root and one text view. With no inflate
 * method, it only wraps a view that has already been inflated.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  public ErrorMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.tvMessage = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMessageBinding bind(@NonNull View rootView) {
    // A null result means tv_erreur_text is not under this root. bind then ends with an exception
    // naming that id instead of returning a binding with a null field.
    TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_erreur_text);
    if (errorText == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.tv_erreur_text);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root must be a ConstraintLayout. Any other type throws ClassCastException at this cast.
    return new ErrorMessageBinding((ConstraintLayout) rootView, errorText);
  }
}
