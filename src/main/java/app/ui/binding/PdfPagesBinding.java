/*
 * Holds typed references to the views of the fragment_pdf_pages layout so callers can skip
 * repeated view lookups. inflate builds the view tree and passes its root to bind. bind finds each
 * required child by id and either returns a fully filled binding or throws an exception naming the
 * first id it could not find. All fields are final and set once in the constructor, so a binding
 * always reflects the tree it was bound to, and getRoot returns that tree's top view for the
 * caller to display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PdfPagesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button addAttachmentsButton;

  @NonNull
  public final ImageView addDocumentImage;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so both
   * fields refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutAlertInfo;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RecyclerView pagesList;

  @NonNull
  public final TextView tvAddDoc;

  @NonNull
  public final TextView tvDocumentDescription;

  @NonNull
  public final TextView tvDocumentName;

  public PdfPagesBinding(@NonNull RelativeLayout rootView, @NonNull Button addAttachmentsButton,
      @NonNull ImageView addDocumentImage, @NonNull RelativeLayout layoutContainer,
      @NonNull ConstraintLayout layoutAlertInfo, @NonNull FrameLayout progressBar,
      @NonNull RecyclerView pagesList, @NonNull TextView tvAddDoc,
      @NonNull TextView tvDocumentDescription, @NonNull TextView tvDocumentName) {
    this.rootView = rootView;
    this.addAttachmentsButton = addAttachmentsButton;
    this.addDocumentImage = addDocumentImage;
    this.layoutContainer = layoutContainer;
    this.layoutAlertInfo = layoutAlertInfo;
    this.progressBar = progressBar;
    this.pagesList = pagesList;
    this.tvAddDoc = tvAddDoc;
    this.tvDocumentDescription = tvDocumentDescription;
    this.tvDocumentName = tvDocumentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root rather than parent,
   * which bind needs; parent is still used to build the layout params. When attachToParent is
   * true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static PdfPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_pdf_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PdfPagesBinding.bind(root);
  }

  /**
   * Looks up children in a fixed order, storing each id in id before its lookup, so a null result
   * breaks out with id pointing at that view. If several views are missing, only the first in this
   * order is reported. A root that is not a RelativeLayout throws ClassCastException at the root
   * cast, which runs only after the first two lookups succeed.
   */
  @NonNull
  public static PdfPagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.btnAddAttachments;
      Button addAttachmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentsButton == null) {
        break missingId;
      }

      id = ResourceIds.layout_add_document;
      ImageView addDocumentImage = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentImage == null) {
        break missingId;
      }

      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = ResourceIds.layout_alert_info;
      ConstraintLayout layoutAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertInfo == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.rv_pages;
      RecyclerView pagesList = ViewBindings.findChildViewById(rootView, id);
      if (pagesList == null) {
        break missingId;
      }

      id = ResourceIds.tv_add_doc;
      TextView tvAddDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDoc == null) {
        break missingId;
      }

      id = ResourceIds.tv_document_description;
      TextView tvDocumentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentDescription == null) {
        break missingId;
      }

      id = ResourceIds.tv_document_name;
      TextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      return new PdfPagesBinding((RelativeLayout) rootView, addAttachmentsButton, addDocumentImage,
          layoutContainer, layoutAlertInfo, progressBar, pagesList, tvAddDoc,
          tvDocumentDescription, tvDocumentName);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view. This local shares the label's name, which Java allows because labels live in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
