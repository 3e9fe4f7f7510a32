/*
 * Binds the view_info_traffic layout: a title TextView and a details view that is a WebView
 * despite its tv prefix. Only the three-argument inflate exists; it always ends in bind, which
 * returns a fully populated instance or throws, naming the first absent view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrafficInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as WebView although its name starts with tv; bind casts the found view to WebView, so
   * the layout must declare that type for this id.
   */
  public final WebView tvInfoTrafficDetails;

  public final TextView tvTitleInfoTraffic;

  public TrafficInfoBinding(ConstraintLayout rootView,
      WebView tvInfoTrafficDetails, TextView tvTitleInfoTraffic) {
    this.rootView = rootView;
    this.tvInfoTrafficDetails = tvInfoTrafficDetails;
    this.tvTitleInfoTraffic = tvTitleInfoTraffic;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TrafficInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Added to parent only after inflation so that bind always receives this layout's root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_info_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrafficInfoBinding bind(View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.tv_info_traffic_details;
      WebView tvInfoTrafficDetails = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTrafficDetails == null) {
        break missingId;
      }

      // Looked up after the details view, so the title is reported only when the WebView was
      // found.
      id = R.id.tv_title_info_traffic;
      TextView tvTitleInfoTraffic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfoTraffic == null) {
        break missingId;
      }

      return new TrafficInfoBinding((ConstraintLayout) rootView, tvInfoTrafficDetails,
          tvTitleInfoTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
