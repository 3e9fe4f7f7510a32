/*
 * Binds the activity_gdpr layout: a PDF viewer, a web view, a progress bar and an included toolbar
 * header, which is wrapped in its own ToolbarHeaderBinding rather than kept as a bare view. Both
 * inflate overloads end in bind, and bind throws on the first required view it cannot find, so
 * every field of a built instance is set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GdprBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PDFView pdfView;

  public final ProgressBar progressBarRgdp;

  public final ToolbarHeaderBinding viewAppBarLayout;

  public final WebView webViewRgdp;

  public GdprBinding(ConstraintLayout rootView, PDFView pdfView,
      ProgressBar progressBarRgdp, ToolbarHeaderBinding viewAppBarLayout,
      WebView webViewRgdp) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.progressBarRgdp = progressBarRgdp;
    this.viewAppBarLayout = viewAppBarLayout;
    this.webViewRgdp = webViewRgdp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GdprBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GdprBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; attaching happens below so
    // that bind sees the layout root.
    View root = inflater.inflate(R.layout.activity_gdpr, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GdprBinding bind(View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.pdf_view;
      PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress_bar_rgdp;
      ProgressBar progressBarRgdp = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarRgdp == null) {
        break missingId;
      }

      id = R.id.view_app_bar_layout;
      // Found as a plain View because it is handed to ToolbarHeaderBinding.bind; missing views
      // inside the header are checked by that method, not by this block.
      View viewAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAppBarLayout == null) {
        break missingId;
      }
      // The header is bound before the web view is looked up, so a missing web_view_rgdp is
      // reported only after the header binding has already succeeded.
      ToolbarHeaderBinding binding_viewAppBarLayout = ToolbarHeaderBinding.bind(viewAppBarLayout);

      id = R.id.web_view_rgdp;
      WebView webViewRgdp = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewRgdp == null) {
        break missingId;
      }

      return new GdprBinding((ConstraintLayout) rootView, pdfView, progressBarRgdp,
          binding_viewAppBarLayout, webViewRgdp);
    }
    // id here is the last one tried; for example, a missing web_view_rgdp puts its full resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
