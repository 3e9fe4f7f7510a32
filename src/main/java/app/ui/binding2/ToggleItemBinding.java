/*
 * Binds a toggle row whose root is a RelativeLayout holding a LottieAnimationView, a label and a
 * CheckBox used as an arrow. bind is the only factory; it resolves the three children by id and
 * throws naming the first one missing. The root is cast, so it must be a RelativeLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.catp.torrolix.vitalis.R;

public final class ToggleItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView label;

  /**
   * toggleArrow is a CheckBox, so callers can read and set its checked state as well as its look.
   */
  @NonNull
  public final CheckBox toggleArrow;

  public ToggleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieAnimation, @NonNull TextView label,
      @NonNull CheckBox toggleArrow) {
    this.rootView = rootView;
    this.lottieAnimation = lottieAnimation;
    this.label = label;
    this.toggleArrow = toggleArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.im;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toggle_arrow;
      CheckBox toggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (toggleArrow == null) {
        break missingId;
      }

      // Reached only once all three lookups succeeded. A root of another type fails here with
      // ClassCastException after the lookups.
      return new ToggleItemBinding((RelativeLayout) rootView, lottieAnimation, label, toggleArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
