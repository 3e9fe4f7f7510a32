/*
 * Binds the notification banner layout: an activate button, a guideline, a close image, a tutorial
 * image and an error text under a ConstraintLayout root. There is no inflate method, so the banner
 * view must already exist before its root is passed to bind. bind checks each child in a fixed
 * order and throws, naming the first absent one. When it returns, every field is non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView tutorialImage;

  @NonNull
  public final TextView errorText;

  public NotificationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activateButton, @NonNull Guideline guideline, @NonNull ImageView closeImage,
      @NonNull ImageView tutorialImage, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.guideline = guideline;
    this.closeImage = closeImage;
    this.tutorialImage = tutorialImage;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBannerBinding bind(@NonNull View rootView) {
    // On break, id holds the view id that was not found.
    int id;
    // If btn_active_notification and guideline_notification are found but im_close_notification is
    // not, id still holds im_close_notification when the break jumps to the throw. The two later
    // lookups never run.
    missingId: {
      id = R.id.btn_active_notification;
      Button activateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.guideline_notification;
      // The guideline is required like the visible widgets. A layout without
      // guideline_notification fails bind even though the guideline draws nothing.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.im_close_notification;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.im_notif_tuto;
      ImageView tutorialImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // This is the same id ErrorMessageBinding looks up. Either kind of root exposes its message
      // through tv_erreur_text.
      id = R.id.tv_erreur_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Casting the root requires the banner layout to have a ConstraintLayout at its top. A
      // different root type throws ClassCastException instead of the missing-view exception.
      return new NotificationBannerBinding((ConstraintLayout) rootView, activateButton, guideline,
          closeImage, tutorialImage, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
