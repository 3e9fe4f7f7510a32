/*
 * Binds the document item layout, a RelativeLayout root holding one ImageView with id iv_document.
 * inflate builds LayoutResources.item_document and hands it to bind, which returns the binding or
 * throws a NullPointerException naming iv_document when it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class DocumentItemBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final ImageView documentImage;

  public DocumentItemBinding(RelativeLayout rootLayout, ImageView documentImage) {
    this.rootLayout = rootLayout;
    this.documentImage = documentImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static DocumentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a separately inflated item view; findChildViewById searches only below
   * rootView, so the image must be a descendant, not the root itself.
   */
  public static DocumentItemBinding bind(View rootView) {
    // id keeps the looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.iv_document;
      ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      return new DocumentItemBinding((RelativeLayout) rootView, documentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
