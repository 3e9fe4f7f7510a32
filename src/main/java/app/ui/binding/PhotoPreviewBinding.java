/*
 * Binds the fragment_photo_preview layout, exposing OK and retry controls, an inner container and
 * the preview image, all under a LinearLayout root. inflate creates the tree and hands it to bind,
 * which looks up the four children and either builds the binding or throws on the first missing
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * OK and retry are plain TextViews, so any TextView with these ids is accepted.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView photoPreview;

  public PhotoPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView btnRetry, @NonNull LinearLayout container, @NonNull ImageView photoPreview) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnRetry = btnRetry;
    this.container = container;
    this.photoPreview = photoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false so the returned root is the inflated LinearLayout itself. parent must
   * not be null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PhotoPreviewBinding.bind(root);
  }

  /**
   * The lookup order is btn_OK, btn_retry, container, iv_photo_preview. The id stored when the
   * block is left names the first one not found, and the LinearLayout cast on the root runs only
   * after all four lookups succeed.
   */
  @NonNull
  public static PhotoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.btn_OK;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ResourceIds.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = ResourceIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.iv_photo_preview;
      ImageView photoPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      return new PhotoPreviewBinding((LinearLayout) rootView, btnOk, btnRetry, container,
          photoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
