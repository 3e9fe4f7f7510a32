/*
 * Binds the view_info_traffic_for_line layout: a line icon, a traffic TextView and a description
 * shown in a WebView. Only the three-argument inflate exists, and it always finishes with bind,
 * which checks each child in order and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrafficInfoForLineBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView lineDestinationIcon;

  public final TextView tvInfoTraffic;

  /**
   * A WebView despite the tv prefix; bind casts the found view to WebView, so the layout must
   * declare that type for this id.
   */
  public final WebView tvInfoTrafficDescription;

  public TrafficInfoForLineBinding(ConstraintLayout rootView,
      ImageView lineDestinationIcon, TextView tvInfoTraffic,
      WebView tvInfoTrafficDescription) {
    this.rootView = rootView;
    this.lineDestinationIcon = lineDestinationIcon;
    this.tvInfoTraffic = tvInfoTraffic;
    this.tvInfoTrafficDescription = tvInfoTrafficDescription;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TrafficInfoForLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflation, so attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.view_info_traffic_for_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrafficInfoForLineBinding bind(View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.line_destination_icon;
      ImageView lineDestinationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineDestinationIcon == null) {
        break missingId;
      }

      id = R.id.tv_info_traffic;
      TextView tvInfoTraffic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTraffic == null) {
        break missingId;
      }

      id = R.id.tv_info_traffic_description;
      WebView tvInfoTrafficDescription = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTrafficDescription == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root cast to ConstraintLayout
      // comes last.
      return new TrafficInfoForLineBinding((ConstraintLayout) rootView, lineDestinationIcon,
          tvInfoTraffic, tvInfoTrafficDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
