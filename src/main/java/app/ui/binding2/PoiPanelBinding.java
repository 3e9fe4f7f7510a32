/*
 * Gives typed access to the views of a panel layout whose root is a ConstraintLayout. The static
 * bind takes a root that is already inflated and looks up six required children by id in a fixed
 * order. If all six are found, it passes them with the root to the constructor. The first child
 * that cannot be found ends the lookup with a NullPointerException naming its resource. No inflate
 * method is offered, so the caller inflates the layout itself and hands its root to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class PoiPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout marginLayout;

  @NonNull
  public final ImageView panelStationDetailsImage;

  @NonNull
  public final ImageView poiPanelClose;

  @NonNull
  public final ScrollView scrollViewPoi;

  @NonNull
  public final WebView viewPoiDescription;

  public PoiPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout header,
      @NonNull LinearLayout marginLayout, @NonNull ImageView panelStationDetailsImage,
      @NonNull ImageView poiPanelClose, @NonNull ScrollView scrollViewPoi,
      @NonNull WebView viewPoiDescription) {
    this.rootView = rootView;
    this.header = header;
    this.marginLayout = marginLayout;
    this.panelStationDetailsImage = panelStationDetailsImage;
    this.poiPanelClose = poiPanelClose;
    this.scrollViewPoi = scrollViewPoi;
    this.viewPoiDescription = viewPoiDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must itself be a ConstraintLayout. The cast happens only after all six children are
   * found, so a wrong root type surfaces as a ClassCastException rather than as the missing-view
   * error.
   */
  @NonNull
  public static PoiPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is written to id before its lookup, so after a break id still holds the id that
      // failed. For example, if header is found but margin_layout is not, the message names
      // margin_layout and the later lookups never run.
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.margin_layout;
      LinearLayout marginLayout = ViewBindings.findChildViewById(rootView, id);
      if (marginLayout == null) {
        break missingId;
      }

      id = R.id.panel_station_details_image;
      ImageView panelStationDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (panelStationDetailsImage == null) {
        break missingId;
      }

      id = R.id.poi_panel_close;
      ImageView poiPanelClose = ViewBindings.findChildViewById(rootView, id);
      if (poiPanelClose == null) {
        break missingId;
      }

      id = R.id.scroll_view_poi;
      ScrollView scrollViewPoi = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPoi == null) {
        break missingId;
      }

      id = R.id.view_poi_description;
      WebView viewPoiDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewPoiDescription == null) {
        break missingId;
      }

      return new PoiPanelBinding((ConstraintLayout) rootView, header, marginLayout,
          panelStationDetailsImage, poiPanelClose, scrollViewPoi, viewPoiDescription);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
