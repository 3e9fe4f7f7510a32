/*
 * Holds typed references to the views of a scrolling schedule layout whose root is a
 * NestedScrollView. Unlike the other bindings, there is no inflate method, so the only entry point
 * is bind on a view the caller has already inflated or included elsewhere. bind looks up eight
 * children in a fixed order and throws a NullPointerException naming the first one it cannot find,
 * so a built instance has no null fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TodScheduleBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView only after all lookups pass, so a root of another
   * type yields ClassCastException, not the missing-view error.
   */
  public final NestedScrollView rootView;

  public final LinearLayout containerTod;

  public final ImageView imgRectangle;

  public final RecyclerView recyclerView;

  public final TextView textViewLabelHour;

  public final TextView textViewLabelMinutes;

  public final TextView tvInfo;

  public final TextView txtTod;

  public final TextView txtTwoPoints;

  /**
   * Stores the given views as they are; constructing an instance directly bypasses the null checks
   * in bind.
   */
  public TodScheduleBinding(NestedScrollView rootView,
      LinearLayout containerTod, ImageView imgRectangle,
      RecyclerView rvSchedules, TextView textViewLabelHour,
      TextView textViewLabelMinutes, TextView tvInfo, TextView txtTod,
      TextView txtTwoPoints) {
    this.rootView = rootView;
    this.containerTod = containerTod;
    this.imgRectangle = imgRectangle;
    this.recyclerView = rvSchedules;
    this.textViewLabelHour = textViewLabelHour;
    this.textViewLabelMinutes = textViewLabelMinutes;
    this.tvInfo = tvInfo;
    this.txtTod = txtTod;
    this.txtTwoPoints = txtTwoPoints;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be the schedule layout's root itself, not a parent that merely contains it,
   * because it is cast to NestedScrollView and returned by getRoot.
   */
  public static TodScheduleBinding bind(View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.container_tod;
      LinearLayout containerTod = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTod == null) {
        break missingId;
      }

      id = R.id.img_rectangle;
      ImageView imgRectangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRectangle == null) {
        break missingId;
      }

      id = R.id.rv_schedules;
      RecyclerView rvSchedules = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSchedules == null) {
        break missingId;
      }

      id = R.id.text_view_label_hour;
      TextView textViewLabelHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelHour == null) {
        break missingId;
      }

      id = R.id.text_view_label_minutes;
      TextView textViewLabelMinutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelMinutes == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.txt_tod;
      TextView txtTod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTod == null) {
        break missingId;
      }

      id = R.id.txt_two_points;
      TextView txtTwoPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTwoPoints == null) {
        break missingId;
      }

      // Example: with every view present except txt_two_points, all seven earlier lookups pass,
      // the eighth breaks out of the block and the message names txt_two_points.
      return new TodScheduleBinding((NestedScrollView) rootView, containerTod, imgRectangle,
          rvSchedules, textViewLabelHour, textViewLabelMinutes, tvInfo, txtTod, txtTwoPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
