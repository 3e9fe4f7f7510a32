/*
 * Wraps a layout whose root is itself a Button, so the binding holds that one view and has no
 * children to look up.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewTicketAccessBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  public ViewTicketAccessBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketAccessBinding bind(@NonNull View rootView) {
    // Explicit check, because casting null to Button would not fail on its own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTicketAccessBinding((Button) rootView);
  }
}
