/*
 * Binds the traffic information details screen: a FrameLayout root holding one WebView. inflate
 * creates the root detached from the parent, adds it only when attachToParent is true, and passes
 * it to bind. bind checks for the web view and wraps both views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInfotrafficDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView wvInfotrafficDetails;

  public FragmentInfotrafficDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.wvInfotrafficDetails = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfotrafficDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the parent supplies only layout parameters. Attaching is
    // done once, explicitly, just below.
    View root = inflater.inflate(R.layout.fragment_infotraffic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfotrafficDetailsBinding bind(@NonNull View rootView) {
    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.wv_infotraffic_details);
    // A missing wv_infotraffic_details throws at once with the id's resource name. Without the
    // WebView no binding is returned.
    if (webView == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.wv_infotraffic_details);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root must be a FrameLayout, matching the declared type of rootView. Another root type
    // throws ClassCastException here.
    return new FragmentInfotrafficDetailsBinding((FrameLayout) rootView, webView);
  }
}
