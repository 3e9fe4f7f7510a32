/*
 * Exposes the activity_actuality layout: a CoordinatorLayout root with a FrameLayout container and
 * an included toolbar header, which is wrapped by ToolbarHeaderBinding. inflate with only an
 * inflater delegates to the full form with no parent. That form inflates unattached, attaches only
 * when asked, and calls bind. bind looks up both children by ID and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class ActivityActualityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * bind checks this view first, so if both children are missing the error names container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarHeaderBinding viewAppBarLayout;

  public ActivityActualityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull ToolbarHeaderBinding viewAppBarLayout) {
    this.rootView = rootView;
    this.container = container;
    this.viewAppBarLayout = viewAppBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here so the view is added to the parent at most once, by addView
    // below.
    View root = inflater.inflate(R.layout.activity_actuality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActualityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_app_bar_layout;
      View viewAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAppBarLayout == null) {
        break missingId;
      }
      // The header is wrapped so callers reach its children through the nested binding.
      ToolbarHeaderBinding binding_viewAppBarLayout = ToolbarHeaderBinding.bind(viewAppBarLayout);

      // The cast to CoordinatorLayout happens only here, after both lookups have succeeded.
      return new ActivityActualityBinding((CoordinatorLayout) rootView, container,
          binding_viewAppBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
