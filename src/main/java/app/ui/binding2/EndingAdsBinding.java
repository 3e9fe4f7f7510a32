/*
 * Gives typed access to a layout with an image, a LottieAnimationView and two text views under a
 * ConstraintLayout root. Only bind is offered, so the view must come from elsewhere. bind resolves
 * each child by id in order and throws naming the first one missing; otherwise it builds the
 * binding from the four views found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.catp.torrolix.vitalis.R;

public final class EndingAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView endingImage;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView tvAds;

  public EndingAdsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView endingImage,
      @NonNull LottieAnimationView lottieAnimation, @NonNull TextView label,
      @NonNull TextView tvAds) {
    this.rootView = rootView;
    this.endingImage = endingImage;
    this.lottieAnimation = lottieAnimation;
    this.label = label;
    this.tvAds = tvAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndingAdsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.endingImage;
      ImageView endingImage = ViewBindings.findChildViewById(rootView, id);
      if (endingImage == null) {
        break missingId;
      }

      // The animation view is looked up under the id im and exposed as lottieAnimation.
      // ToggleItemBinding uses the same id and the same label id, but each binding resolves them
      // only within its own root.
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

      id = R.id.tv_ads;
      TextView tvAds = ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      return new EndingAdsBinding((ConstraintLayout) rootView, endingImage, lottieAnimation, label,
          tvAds);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
