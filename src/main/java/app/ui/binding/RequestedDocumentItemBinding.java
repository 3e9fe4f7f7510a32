/*
 * Binds a requested-document item, a ConstraintLayout root with a title and a details TextView.
 * inflate builds LayoutResources.item_document_requested and hands it to bind, which finds
 * details_document and then title_document and returns the binding. A missing id makes it throw a
 * NullPointerException with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class RequestedDocumentItemBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView detailsText;

  public final TextView titleText;

  public RequestedDocumentItemBinding(ConstraintLayout rootLayout, TextView detailsText,
      TextView titleText) {
    this.rootLayout = rootLayout;
    this.detailsText = detailsText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static RequestedDocumentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the item root, not parent, is returned; it is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutResources.item_document_requested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RequestedDocumentItemBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // details_document is looked up first, so if both text views are missing the exception names
      // details_document rather than title_document.
      id = ResourceIds.details_document;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = ResourceIds.title_document;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RequestedDocumentItemBinding((ConstraintLayout) rootView, detailsText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
