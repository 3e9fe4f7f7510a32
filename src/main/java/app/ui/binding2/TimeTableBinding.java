/*
 * Binds the timetable screen: a ConstraintLayout root with sixteen directly found children and two
 * included layouts wrapped in their own binding classes. bind offers no inflate, so it works on a
 * view already inflated elsewhere. It resolves children one by one in a fixed order, and when it
 * reaches an included layout's root, it immediately calls that layout's own bind before going on.
 * The result is an immutable set of typed references, including nested bindings, reachable from
 * one object.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torrolix.catp.views.CustomSpinner;
import fr.catp.torrolix.vitalis.R;

public final class TimeTableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout containerDirection;

  /**
   * A ConstraintLayout helper that is found by id like any child.
   */
  @NonNull
  public final Group groupSpinner;

  /**
   * guideLeft and guideRight are ConstraintLayout Guideline helpers that are resolved and exposed
   * here like visible widgets.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView icSelectLine;

  @NonNull
  public final ImageView imSelectDay;

  @NonNull
  public final ImageButton imStop;

  @NonNull
  public final TextView labelDirection;

  /**
   * A nested binding for the included view found under popup_no_horraire, not a View. Its own
   * fields are reached through this object.
   */
  @NonNull
  public final ErrorMessageBinding noResultLayout;

  @NonNull
  public final ProgressBar progressBarLine;

  @NonNull
  public final CustomSpinner spinnerSelectDayPart;

  @NonNull
  public final CustomSpinner spinnerSelectLine;

  @NonNull
  public final ViewSwitcher switcherTimeTable;

  @NonNull
  public final TextView btnSearchPoi;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView labelDate;

  /**
   * A nested binding built from the view found under view_time_sheet_layout.
   */
  @NonNull
  public final TodScheduleBinding viewTimeSheetLayout;

  public TimeTableBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout containerDirection, @NonNull Group groupSpinner,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull ImageView icSelectLine,
      @NonNull ImageView imSelectDay, @NonNull ImageButton imStop,
      @NonNull TextView labelDirection, @NonNull ErrorMessageBinding popupNoHoraire,
      @NonNull ProgressBar progressBarLine, @NonNull CustomSpinner spinnerSelectDayPart,
      @NonNull CustomSpinner spinnerSelectLine, @NonNull ViewSwitcher switcherTimeTable,
      @NonNull TextView tvApplySearch, @NonNull TextView tvDirection, @NonNull TextView tvSelectDate,
      @NonNull TodScheduleBinding viewTimeSheet, @NonNull TextView labelDate) {
    this.root = root;
    this.containerDirection = containerDirection;
    this.groupSpinner = groupSpinner;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.icSelectLine = icSelectLine;
    this.imSelectDay = imSelectDay;
    this.imStop = imStop;
    this.labelDirection = labelDirection;
    this.noResultLayout = popupNoHoraire;
    this.progressBarLine = progressBarLine;
    this.spinnerSelectDayPart = spinnerSelectDayPart;
    this.spinnerSelectLine = spinnerSelectLine;
    this.switcherTimeTable = switcherTimeTable;
    this.btnSearchPoi = tvApplySearch;
    this.tvDirection = tvDirection;
    this.tvSelectDate = tvSelectDate;
    this.viewTimeSheetLayout = viewTimeSheet;
    this.labelDate = labelDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * If the root is not a ConstraintLayout, ClassCastException is raised at the final cast, after
   * every lookup and both nested binds have run.
   */
  @NonNull
  public static TimeTableBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    // Included layouts are bound through their own binding classes.
    int id;
    // A break skips the return and reaches the throw with id holding the lookup that failed, so
    // when several children are absent, the earliest in this sequence is reported.
    missingId: {
      id = R.id.container_direction;
      ConstraintLayout containerDirection = ViewBindings.findChildViewById(rootView, id);
      if (containerDirection == null) {
        break missingId;
      }

      id = R.id.group_spinner;
      Group groupSpinner = ViewBindings.findChildViewById(rootView, id);
      if (groupSpinner == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.ic_select_line;
      ImageView icSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (icSelectLine == null) {
        break missingId;
      }

      id = R.id.im_select_day;
      ImageView imSelectDay = ViewBindings.findChildViewById(rootView, id);
      if (imSelectDay == null) {
        break missingId;
      }

      id = R.id.im_stop;
      ImageButton imStop = ViewBindings.findChildViewById(rootView, id);
      if (imStop == null) {
        break missingId;
      }

      id = R.id.label_direction;
      TextView labelDirection = ViewBindings.findChildViewById(rootView, id);
      if (labelDirection == null) {
        break missingId;
      }

      id = R.id.popup_no_horraire;
      // The included layout's root is fetched as a plain View because its contents are resolved by
      // the nested binding below.
      View popupNoHoraire = ViewBindings.findChildViewById(rootView, id);
      if (popupNoHoraire == null) {
        break missingId;
      }
      // This nested bind runs right away, before progressBarLine and the later ids are checked.
      // Any failure inside it is raised by ErrorMessageBinding, not by the throw at the end of
      // this method.
      ErrorMessageBinding binding_popupNoHoraire = ErrorMessageBinding.bind(popupNoHoraire);

      id = R.id.progressBarLine;
      ProgressBar progressBarLine = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLine == null) {
        break missingId;
      }

      id = R.id.spinner_select_day_part;
      CustomSpinner spinnerSelectDayPart = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelectDayPart == null) {
        break missingId;
      }

      id = R.id.spinner_select_line;
      CustomSpinner spinnerSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelectLine == null) {
        break missingId;
      }

      id = R.id.switcher_time_table;
      ViewSwitcher switcherTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (switcherTimeTable == null) {
        break missingId;
      }

      id = R.id.tv_apply_search;
      TextView tvApplySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvApplySearch == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.view_time_sheet_layout;
      // As with the popup, the include is found first so that a missing include is reported here
      // under view_time_sheet_layout.
      View viewTimeSheet = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeSheet == null) {
        break missingId;
      }
      // This is the last step before the return, so the nested schedule binding's checks run only
      // after all direct children were found.
      TodScheduleBinding binding_viewTimeSheet = TodScheduleBinding.bind(viewTimeSheet);

      // The nested bindings, not their root views, are passed in the popupNoHoraire and
      // viewTimeSheet positions.
      return new TimeTableBinding((ConstraintLayout) rootView, containerDirection, groupSpinner,
          guideLeft, guideRight, icSelectLine, imSelectDay, imStop, labelDirection,
          binding_popupNoHoraire, progressBarLine, spinnerSelectDayPart, spinnerSelectLine,
          switcherTimeTable, tvApplySearch, tvDirection, tvSelectDate, binding_viewTimeSheet, labelDate);
    }
    // Names the last id tried, which covers only this method's own lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
