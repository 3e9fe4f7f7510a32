/*
 * Binds a screen layout whose root is a SwipeRefreshLayout holding an included drag view, a
 * station name text and an included app bar. inflate builds it detached, attaches it by hand if
 * asked, and calls bind. bind finds each child in order, wraps the two included views in their own
 * bindings, and throws naming the first missing id. It uses the same drag_view, tv_station_name
 * and view_app_bar_layout ids and binding types as SchedulesActivityBinding, but has no list,
 * progress bar, panel or switcher.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class NoTelvaLixActivityBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final TimetablesItemBinding dragView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final ToolbarHeaderBinding viewAppBarLayout;

  public NoTelvaLixActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TimetablesItemBinding dragView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvStationName, @NonNull ToolbarHeaderBinding appBar) {
    this.rootView = rootView;
    this.dragView = dragView;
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
  public static NoTelvaLixActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoTelvaLixActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the inflate in SchedulesActivityBinding. The parent
    // supplies layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_schedules_no_next_passage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoTelvaLixActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.drag_view;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }
      // Built right after its view is found, so its own lookups run before the station name and
      // app bar lookups. Nothing here catches what it throws.
      TimetablesItemBinding dragView1 = TimetablesItemBinding.bind(dragView);

      // swipeRefresh and rootView end up as the same object.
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

      return new NoTelvaLixActivityBinding((SwipeRefreshLayout) rootView, dragView1,
          swipeRefresh, tvStationName, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
