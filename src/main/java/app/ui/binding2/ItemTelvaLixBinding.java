/*
 * Holds typed references to the views of the item_next_passage layout so callers need not look
 * them up again. inflate builds the view tree from the layout and hands its root to bind. bind
 * finds each required child by id, one after another, and passes them all to the constructor. The
 * first child that is not found stops the lookup with a NullPointerException naming that id, so an
 * instance returned by bind has every field set to a view in that one tree.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class ItemTelvaLixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerTop;

  /**
   * A ConstraintLayout Group, so one visibility change applies to every view it references.
   */
  @NonNull
  public final Group grTrafficInfo;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imTr;

  @NonNull
  public final ImageView ivInfosTraffic;

  @NonNull
  public final TextView labelSeeInfo;

  @NonNull
  public final TextView rvCircleView;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTraffic;

  /**
   * Stores the views as given without checking them; the guarantee that each is present comes only
   * from bind.
   */
  public ItemTelvaLixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerTop, @NonNull Group grTrafficInfo,
      @NonNull ImageView imClose, @NonNull ImageView imTr, @NonNull ImageView ivInfosTraffic,
      @NonNull TextView labelSeeInfo, @NonNull TextView rvCircleView,
      @NonNull TextView tvStationName, @NonNull TextView tvTime, @NonNull TextView tvTraffic) {
    this.rootView = rootView;
    this.containerTop = containerTop;
    this.grTrafficInfo = grTrafficInfo;
    this.imClose = imClose;
    this.imTr = imTr;
    this.ivInfosTraffic = ivInfosTraffic;
    this.labelSeeInfo = labelSeeInfo;
    this.rvCircleView = rvCircleView;
    this.tvStationName = tvStationName;
    this.tvTime = tvTime;
    this.tvTraffic = tvTraffic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelvaLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters
    // here. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_next_passage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelvaLixBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it still names the missing view for
    // the error below.
    int id;
    // Every failed lookup breaks out of this block; only when all ten views are found does control
    // reach the return inside it.
    missingId: {
      id = R.id.container_top;
      ConstraintLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.gr_traffic_info;
      Group grTrafficInfo = ViewBindings.findChildViewById(rootView, id);
      if (grTrafficInfo == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_tr;
      ImageView imTr = ViewBindings.findChildViewById(rootView, id);
      if (imTr == null) {
        break missingId;
      }

      id = R.id.iv_infos_traffic;
      ImageView ivInfosTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivInfosTraffic == null) {
        break missingId;
      }

      id = R.id.label_see_info;
      TextView labelSeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelSeeInfo == null) {
        break missingId;
      }

      id = R.id.rv_circle_view;
      TextView rvCircleView = ViewBindings.findChildViewById(rootView, id);
      if (rvCircleView == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_traffic;
      TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      return new ItemTelvaLixBinding((ConstraintLayout) rootView, containerTop, grTrafficInfo,
          imClose, imTr, ivInfosTraffic, labelSeeInfo, rvCircleView, tvStationName, tvTime,
          tvTraffic);
    }
    // For example, if tv_time is absent, id still equals R.id.tv_time here, and its resource name
    // in package:type/entry form is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
