/*
 * Binds the sliding gallery layout, whose FrameLayout root holds a single ImageView. inflate
 * creates it unattached, adds it to the parent if asked, and passes it to bind, which finds the
 * image by id or throws.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class SlidingGalleryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView image;

  public SlidingGalleryBinding(@NonNull FrameLayout root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SlidingGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through its fully qualified R class, while ids below come from the
    // imported R. Attachment is deferred to addView, so parent must be set when attachToParent is
    // true.
    View root = inflater.inflate(fr.catp.torrolix.vitalis.R.layout.sliding_gallery_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so any failure always reports the image id.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout; otherwise ClassCastException is
      // thrown here.
      return new SlidingGalleryBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
