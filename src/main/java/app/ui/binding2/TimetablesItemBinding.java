/*
 * Binds one timetable item whose root is a ConstraintLayout, holding its arrow, a label, a nested
 * timetable form and a plain View. Callers supply an existing view to bind, which resolves the
 * children by ID in order. The view_schedules_form child is itself handed to
 * TimeTableBinding.bind, so this binding holds a nested binding in place of a raw view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimetablesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout panelContainer;

  @NonNull
  public final ImageView ivPanelToggle;

  @NonNull
  public final TextView timetables;

  @NonNull
  public final TimeTableBinding viewSchedulesForm;

  @NonNull
  public final View timetablesView;

  public TimetablesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView arrow, @NonNull TextView timetables,
      @NonNull TimeTableBinding schedulesForm, @NonNull View timetablesView) {
    this.rootView = rootView;
    this.panelContainer = layout;
    this.ivPanelToggle = arrow;
    this.timetables = timetables;
    this.viewSchedulesForm = schedulesForm;
    this.timetablesView = timetablesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetablesItemBinding bind(@NonNull View rootView) {
    ConstraintLayout layout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.im_arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tv_timetables;
      TextView timetables = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timetables == null) {
        break missingId;
      }

      id = R.id.view_schedules_form;
      View viewSchedulesForm = ViewBindings.findChildViewById(rootView, id);
      if (viewSchedulesForm == null) {
        break missingId;
      }
      // The nested bind runs before view_timetables is checked, so any failure raised inside it
      // surfaces before this method can report a missing view_timetables.
      TimeTableBinding scheduleForm = TimeTableBinding.bind(viewSchedulesForm);

      id = R.id.view_timetables;
      // view_timetables is kept as a plain View, so a child of any View type satisfies it; only
      // its absence fails.
      View viewTimetables = ViewBindings.findChildViewById(rootView, id);
      if (viewTimetables == null) {
        break missingId;
      }

      return new TimetablesItemBinding((ConstraintLayout) rootView, layout, arrow, timetables,
          scheduleForm, viewTimetables);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
