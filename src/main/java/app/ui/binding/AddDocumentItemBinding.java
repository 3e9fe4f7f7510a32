/*
 * Binds the single-image item layout. inflate builds LayoutResources.item_add_document and passes
 * it to bind, which finds the ImageView with id layout_add_document and wraps it together with the
 * RelativeLayout root, or throws a NullPointerException naming that id if it is absent.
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

public final class AddDocumentItemBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final ImageView addDocumentImage;

  public AddDocumentItemBinding(RelativeLayout rootLayout, ImageView addDocumentImage) {
    this.rootLayout = rootLayout;
    this.addDocumentImage = addDocumentImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static AddDocumentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated item, not the parent, is returned; the parent receives
    // it through addView only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(LayoutResources.item_add_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddDocumentItemBinding bind(View rootView) {
    // id keeps the looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.layout_add_document;
      ImageView addDocumentImage = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentImage == null) {
        break missingId;
      }

      return new AddDocumentItemBinding((RelativeLayout) rootView, addDocumentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
