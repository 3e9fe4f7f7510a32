/*
 * Binds one profile-selector item: it inflates the item layout, requires four children by id and
 * returns a binding whose root is a CardView. The root is cast rather than looked up and is stored
 * in both rootCard and selectorCard. The first missing id stops binding with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutResources;
import app.res.ResourceIds;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields are final, and bind sets both CardView fields to the same root object.
 */
public final class ProfileSelectorBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView firstNameText;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView lastNameText;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final CardView selectorCard;

  public ProfileSelectorBinding2(@NonNull CardView rootCard, @NonNull TextView firstNameText,
      @NonNull CircleImageView profileImage, @NonNull TextView lastNameText,
      @NonNull ConstraintLayout profileLayout, @NonNull CardView selectorCard) {
    this.rootCard = rootCard;
    this.firstNameText = firstNameText;
    this.profileImage = profileImage;
    this.lastNameText = lastNameText;
    this.profileLayout = profileLayout;
    this.selectorCard = selectorCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ProfileSelectorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's LayoutParams but is attached only when attachToParent is
    // true; parent must then be non-null.
    View root = inflater.inflate(LayoutResources.view_holder_profile_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSelectorBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only a null lookup leaves this block; a complete binding always returns from inside it.
    missingId: {
      id = ResourceIds.firstNameTextView;
      TextView firstNameText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }

      id = ResourceIds.imgProfilePicture;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = ResourceIds.lastNameTextView;
      TextView lastNameText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameText == null) {
        break missingId;
      }

      id = ResourceIds.layout_profile;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      // Cast only after all four children were found, so a missing child is reported before a
      // wrong root type causes ClassCastException.
      CardView selectorCard = (CardView) rootView;
      return new ProfileSelectorBinding2(selectorCard, firstNameText, profileImage,
          lastNameText, profileLayout, selectorCard);
    }
    // id holds the failed lookup, such as lastNameTextView when the first two were found, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
