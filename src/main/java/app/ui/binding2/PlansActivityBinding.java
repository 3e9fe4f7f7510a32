/*
 * Holds typed fields for a screen layout with a progress bar, a frame that hosts content, and an
 * app bar whose own views are reached through a nested binding. Callers usually call inflate,
 * which inflates the layout and hands the root to bind. bind looks up each required child in turn
 * and throws with the resource name of the first one it cannot find. All fields are final and set
 * once, so a binding reflects the hierarchy as it was at bind time.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class PlansActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar planProgressBar;

  @NonNull
  public final FrameLayout transportMapContent;

  @NonNull
  public final ToolbarHeaderBinding viewAppBarLayout;

  public PlansActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar planProgressBar, @NonNull FrameLayout transportMapContent,
      @NonNull ToolbarHeaderBinding appBar) {
    this.rootView = rootView;
    this.planProgressBar = planProgressBar;
    this.transportMapContent = transportMapContent;
    this.viewAppBarLayout = appBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed, but the inflater is always told not to attach, so the root only picks up
    // layout params from the parent. Attaching is then done by hand, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.planProgressBar;
      ProgressBar planProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (planProgressBar == null) {
        break missingId;
      }

      id = R.id.transport_map_content;
      FrameLayout transportMapContent = ViewBindings.findChildViewById(rootView, id);
      if (transportMapContent == null) {
        break missingId;
      }

      id = R.id.view_app_bar_layout;
      View viewAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAppBarLayout == null) {
        break missingId;
      }
      // The app bar is an included layout, so the found view is handed to its own binding. Nothing
      // here catches, so any exception from that call leaves this method.
      ToolbarHeaderBinding appBar = ToolbarHeaderBinding.bind(viewAppBarLayout);

      return new PlansActivityBinding((ConstraintLayout) rootView, planProgressBar,
          transportMapContent, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
