/*
 * Binds an already built row view to typed fields for its divider, its image and two text views,
 * so callers set content without repeated id lookups. The only entry point is bind, and it needs a
 * view inflated elsewhere. It looks up each child by id in a fixed order, and the first one absent
 * stops the search and throws an error naming that id. The constructor just stores what bind
 * found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class TrafficInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivInfosTraffic;

  @NonNull
  public final TextView tvLineNumber;

  @NonNull
  public final TextView tvStationName;

  public TrafficInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivInfosTraffic, @NonNull TextView tvLineNumber,
      @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivInfosTraffic = ivInfosTraffic;
    this.tvLineNumber = tvLineNumber;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails fast on the first missing child in lookup order. If the divider and both text views are
   * all absent, only the divider's id is reported. A root that is not a ConstraintLayout passes
   * every lookup and then fails at the cast with ClassCastException instead.
   */
  @NonNull
  public static TrafficInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_infos_traffic;
      ImageView ivInfosTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivInfosTraffic == null) {
        break missingId;
      }

      id = R.id.tv_line_number;
      TextView tvLineNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNumber == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      return new TrafficInfoItemBinding((ConstraintLayout) rootView, divider, ivInfosTraffic,
          tvLineNumber, tvStationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
