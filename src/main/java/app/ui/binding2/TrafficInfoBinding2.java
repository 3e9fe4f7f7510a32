/*
 * Maps a panel layout with a close arrow, an icon, a title text and a scrolling list to typed
 * fields. bind is the only factory, so the view must already exist. It first takes the root itself
 * as container, then looks up five children in order and throws naming the first one missing.
 * Fields are final and set only through bind or the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class TrafficInfoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView closeArrow;

  @NonNull
  public final ImageView ivInfoTraffic;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView rvInfoTraffic;

  @NonNull
  public final TextView tvInfoTraffic;

  public TrafficInfoBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView closeArrow,
      @NonNull ImageView ivInfoTraffic, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView rvInfoTraffic, @NonNull TextView tvInfoTraffic) {
    this.rootView = rootView;
    this.container = container;
    this.closeArrow = closeArrow;
    this.ivInfoTraffic = ivInfoTraffic;
    this.nestedScroll = nestedScroll;
    this.rvInfoTraffic = rvInfoTraffic;
    this.tvInfoTraffic = tvInfoTraffic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficInfoBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // container is the root view itself, not a looked-up child, so it and rootView always refer
      // to the same object. This cast runs before any id is set, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.closeArrow;
      ImageView closeArrow = ViewBindings.findChildViewById(rootView, id);
      if (closeArrow == null) {
        break missingId;
      }

      id = R.id.iv_info_traffic;
      ImageView ivInfoTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoTraffic == null) {
        break missingId;
      }

      // The id name nested differs from the field name nestedScroll. Renaming either the layout id
      // or this lookup must keep the two matched.
      id = R.id.nested;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rv_info_traffic;
      RecyclerView rvInfoTraffic = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoTraffic == null) {
        break missingId;
      }

      id = R.id.tv_info_traffic;
      TextView tvInfoTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTraffic == null) {
        break missingId;
      }

      return new TrafficInfoBinding2((ConstraintLayout) rootView, container, closeArrow,
          ivInfoTraffic, nestedScroll, rvInfoTraffic, tvInfoTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
