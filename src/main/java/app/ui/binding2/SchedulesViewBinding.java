/*
 * Binds the schedules view layout: a RelativeLayout root, a RecyclerView and a TextView. inflate
 * creates the view unattached, adds it to the parent on request, then calls bind. bind exposes the
 * root under two fields and looks up the two children by id, throwing if either is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class SchedulesViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Refers to the same object as root, so changes through either field affect the same view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView rvRealTime;

  @NonNull
  public final TextView tvHour;

  public SchedulesViewBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull RecyclerView rvRealTime, @NonNull TextView tvHour) {
    this.root = root;
    this.container = container;
    this.rvRealTime = rvRealTime;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SchedulesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_schedules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulesViewBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container.
    RelativeLayout container = (RelativeLayout) rootView;

    // The container cast above runs before any lookup, so a root of the wrong class throws
    // ClassCastException before a missing child could be reported.
    int id;
    missingId: {
      id = R.id.rv_real_time;
      RecyclerView rvRealTime = ViewBindings.findChildViewById(rootView, id);
      if (rvRealTime == null) {
        break missingId;
      }

      // Looked up after the list, so when both are absent rv_real_time is the id named.
      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // root and container both receive rootView.
      return new SchedulesViewBinding((RelativeLayout) rootView, container, rvRealTime, tvHour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
