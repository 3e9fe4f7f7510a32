/*
 * Collects the photo screen's views from the fragment_photo_abonnement layout into final typed
 * fields: announcement texts, a header, a question, a warning, two action buttons, a background
 * view and the user photo. inflate produces the tree and hands it to bind. bind finds the nine
 * children in declaration order and builds the binding only when all of them exist; otherwise it
 * throws with the resource name of the first missing id. The binding cannot change once built, so
 * a new tree needs a new call to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnnouncementContent;

  @NonNull
  public final TextView tvAnnouncementHeader;

  @NonNull
  public final Button conservePhotoButton;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Found under the takePhotoText id, not under a name matching this field.
   */
  @NonNull
  public final Button takePhotoButton;

  /**
   * Typed as a plain View, so any widget with the textBackground id satisfies the lookup.
   */
  @NonNull
  public final View textBackground;

  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final TextView tvWarning;

  public PhotoSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAnnouncementContent, @NonNull TextView tvAnnouncementHeader,
      @NonNull Button conservePhotoButton, @NonNull TextView tvHeader,
      @NonNull TextView tvQuestion, @NonNull Button takePhotoButton, @NonNull View textBackground,
      @NonNull ImageView userPhoto, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.tvAnnouncementContent = tvAnnouncementContent;
    this.tvAnnouncementHeader = tvAnnouncementHeader;
    this.conservePhotoButton = conservePhotoButton;
    this.tvHeader = tvHeader;
    this.tvQuestion = tvQuestion;
    this.takePhotoButton = takePhotoButton;
    this.textBackground = textBackground;
    this.userPhoto = userPhoto;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to inflate keeps the layout root as the return value, which lets bind cast it.
   * parent, if given, still shapes the layout params, and it must not be null when attachToParent
   * is true.
   */
  @NonNull
  public static PhotoSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_photo_abonnement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PhotoSubscriptionBinding.bind(root);
  }

  /**
   * Each id is set just before its lookup, so a break leaves the failing one in id. The
   * ConstraintLayout cast on the root runs only after all nine lookups succeed, so a missing child
   * is reported before a wrong root type is.
   */
  @NonNull
  public static PhotoSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.annoucementContenuText;
      TextView tvAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementContent == null) {
        break missingId;
      }

      id = ResourceIds.annoucementHeaderText;
      TextView tvAnnouncementHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementHeader == null) {
        break missingId;
      }

      id = ResourceIds.conservePhotoButton;
      Button conservePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (conservePhotoButton == null) {
        break missingId;
      }

      id = ResourceIds.header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = ResourceIds.questionText;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = ResourceIds.takePhotoText;
      Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = ResourceIds.textBackground;
      View textBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = ResourceIds.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = ResourceIds.warningText;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      return new PhotoSubscriptionBinding((ConstraintLayout) rootView, tvAnnouncementContent,
          tvAnnouncementHeader, conservePhotoButton, tvHeader, tvQuestion, takePhotoButton,
          textBackground, userPhoto, tvWarning);
    }
    // The message is built with concat on the resolved name; for example, a missing header view
    // gives a text ending in its package:id/header name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
