/*
 * Binds a schedules screen whose root is a SwipeRefreshLayout. The root holds a sliding panel, a
 * list of next passages, a progress bar, a view switcher, a station name and three included
 * layouts. inflate creates the layout detached, attaches it by hand if asked, and calls bind. bind
 * looks up each child in a fixed order, wraps the included drag view, error layout and app bar in
 * their own bindings, and throws naming the first missing id. The root also serves as
 * swipeRefresh, so refresh handling and getRoot act on one object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fr.catp.torrolix.vitalis.R;

public final class SchedulesActivityBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * dragView holds a nested binding built from the drag_view child, not the view itself.
   */
  @NonNull
  public final TimetablesItemBinding dragView;

  @NonNull
  public final View layoutTelvaLix;

  /**
   * noPassage likewise holds the binding built from the no_passage_layout child.
   */
  @NonNull
  public final ErrorMessageBinding noPassageLayout;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RecyclerView rvNextPassages;

  @NonNull
  public final SlidingUpPanelLayout slidingupPanelSchedules;

  @NonNull
  public final ViewSwitcher swicher;

  /**
   * swipeRefresh is the same object as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final ToolbarHeaderBinding viewAppBarLayout;

  public SchedulesActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TimetablesItemBinding dragView, @NonNull View layoutTelvaLix,
      @NonNull ErrorMessageBinding noPassage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvNextPassages, @NonNull SlidingUpPanelLayout slidingUpPanel,
      @NonNull ViewSwitcher switcher, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvStationName, @NonNull ToolbarHeaderBinding appBar) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.layoutTelvaLix = layoutTelvaLix;
    this.noPassageLayout = noPassage;
    this.progressBarLoading = progressBar;
    this.rvNextPassages = rvNextPassages;
    this.slidingupPanelSchedules = slidingUpPanel;
    this.swicher = switcher;
    this.swipeLayout = swipeRefresh;
    this.tvStationName = tvStationName;
    this.viewAppBarLayout = appBar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_schedules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulesActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.drag_view;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so its own lookups run before
      // the remaining ones here. Any exception it throws propagates, since nothing here catches.
      TimetablesItemBinding dragView1 = TimetablesItemBinding.bind(dragView);

      id = R.id.layout_next_passage;
      View layoutTelvaLix = ViewBindings.findChildViewById(rootView, id);
      if (layoutTelvaLix == null) {
        break missingId;
      }

      id = R.id.no_passage_layout;
      View noPassage = ViewBindings.findChildViewById(rootView, id);
      if (noPassage == null) {
        break missingId;
      }
      ErrorMessageBinding noPassage1 = ErrorMessageBinding.bind(noPassage);

      // The field progressBar is found under the id progressBarLoading.
      id = R.id.progressBarLoading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_next_passages;
      RecyclerView rvNextPassages = ViewBindings.findChildViewById(rootView, id);
      if (rvNextPassages == null) {
        break missingId;
      }

      id = R.id.slidingup_panel_schedules;
      SlidingUpPanelLayout slidingUpPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingUpPanel == null) {
        break missingId;
      }

      // The id is spelled swicher in the layout resources. The field name switcher does not have
      // to match it, but this lookup must.
      id = R.id.swicher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // This cast runs while id holds the id of swicher, yet a root of another type fails with
      // ClassCastException rather than reaching the missing-view message.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.view_app_bar_layout;
      View viewAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAppBarLayout == null) {
        break missingId;
      }
      ToolbarHeaderBinding appBar = ToolbarHeaderBinding.bind(viewAppBarLayout);

      // rootView and swipeRefresh are given the same root, so either field can be used.
      return new SchedulesActivityBinding((SwipeRefreshLayout) rootView, dragView1,
          layoutTelvaLix, noPassage1, progressBar, rvNextPassages, slidingUpPanel, switcher,
          swipeRefresh, tvStationName, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
