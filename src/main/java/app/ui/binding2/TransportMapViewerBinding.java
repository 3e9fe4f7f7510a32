/*
 * Binds the fragment_transport_map_viewer layout, which holds a PDFView, a
 * SubsamplingScaleImageView, a loading ProgressBar and a ViewSwitcher. Only the three-argument
 * inflate exists; together with bind it gives callers one object with all four views resolved, or
 * a NullPointerException naming the first id that could not be found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.barteksc.pdfviewer.PDFView;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransportMapViewerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PDFView pdfMap;

  public final SubsamplingScaleImageView photoMap;

  public final ProgressBar progressbarFileLoading;

  /**
   * A ViewSwitcher shows one child at a time; this binding only holds it and leaves the choice of
   * visible child to its callers.
   */
  public final ViewSwitcher swvMap;

  public TransportMapViewerBinding(ConstraintLayout rootView, PDFView pdfMap,
      SubsamplingScaleImageView photoMap, ProgressBar progressbarFileLoading,
      ViewSwitcher swvMap) {
    this.rootView = rootView;
    this.pdfMap = pdfMap;
    this.photoMap = photoMap;
    this.progressbarFileLoading = progressbarFileLoading;
    this.swvMap = swvMap;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TransportMapViewerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets this layout's root; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_transport_map_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TransportMapViewerBinding bind(View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // Checked in the order pdf_map, photo_map, progressbar_file_loading, swv_map; for example, a
      // layout lacking both photo_map and swv_map fails on photo_map.
      id = R.id.pdf_map;
      PDFView pdfMap = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (pdfMap == null) {
        break missingId;
      }

      id = R.id.photo_map;
      SubsamplingScaleImageView photoMap = (SubsamplingScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoMap == null) {
        break missingId;
      }

      id = R.id.progressbar_file_loading;
      ProgressBar progressbarFileLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbarFileLoading == null) {
        break missingId;
      }

      id = R.id.swv_map;
      ViewSwitcher swvMap = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (swvMap == null) {
        break missingId;
      }

      return new TransportMapViewerBinding((ConstraintLayout) rootView, pdfMap, photoMap,
          progressbarFileLoading, swvMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
