/*
 * Binds a viewer layout that holds both a PDFView and a SubsamplingScaleImageView, together with a
 * ViewSwitcher and a loading ProgressBar, under a RelativeLayout root. inflate builds
 * LayoutResources.fragment_pdf and passes it to bind. bind finds the four children by id in order
 * and returns the binding, or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.barteksc.pdfviewer.PDFView;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class PdfFragmentBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final SubsamplingScaleImageView imageView;

  public final PDFView pdfView;

  public final ProgressBar loadingProgress;

  /**
   * Both viewers and the switcher are bound at once; this binding does not switch between them
   * itself, it only exposes them.
   */
  public final ViewSwitcher switcher;

  public PdfFragmentBinding(RelativeLayout rootLayout, SubsamplingScaleImageView imageView,
      PDFView pdfView, ProgressBar loadingProgress, ViewSwitcher switcher) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.pdfView = pdfView;
    this.loadingProgress = loadingProgress;
    this.switcher = switcher;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static PdfFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; the parent, which must be
    // non-null when attachToParent is true, receives it through addView.
    View root = inflater.inflate(LayoutResources.fragment_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PdfFragmentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.img_view;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = ResourceIds.progressbar_file_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = ResourceIds.vsw;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root is made only once all four lookups have returned
      // views.
      return new PdfFragmentBinding((RelativeLayout) rootView, imageView, pdfView, loadingProgress,
          switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
