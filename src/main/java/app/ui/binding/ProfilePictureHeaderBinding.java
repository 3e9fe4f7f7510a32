/*
 * Wraps an already-inflated profile header whose root is a LinearLayout. There is no inflate, so
 * the caller passes a view to bind, which looks up the circle image and two text views in order
 * and returns a binding holding them. The first id not found is named in a thrown
 * NullPointerException, and a root that is not a LinearLayout fails the cast with
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res.ResourceIds;

public final class ProfilePictureHeaderBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final CircleImageView profileImage;

  public final AppCompatTextView pickPhotoButton;

  public final AppCompatTextView pictureTitleText;

  public ProfilePictureHeaderBinding(LinearLayout rootLayout, CircleImageView profileImage,
      AppCompatTextView changePictureText, AppCompatTextView pictureTitleText) {
    this.rootLayout = rootLayout;
    this.profileImage = profileImage;
    this.pickPhotoButton = changePictureText;
    this.pictureTitleText = pictureTitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no inflate method this is the only factory; the view passed in must already contain all
   * three ids somewhere below it.
   */
  public static ProfilePictureHeaderBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.imgProfilePicture;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = ResourceIds.txtChangeProfilePicture;
      AppCompatTextView changePictureText = ViewBindings.findChildViewById(rootView, id);
      if (changePictureText == null) {
        break missingId;
      }

      id = ResourceIds.txtPictureTitle;
      AppCompatTextView pictureTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitleText == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ProfilePictureHeaderBinding((LinearLayout) rootView, profileImage,
          changePictureText, pictureTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
