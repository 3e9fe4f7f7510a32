/*
 * Wraps an already inflated view tree whose root is a CoordinatorLayout and exposes a
 * ConstraintLayout and a RecyclerView found by id. The only factory is bind, so the caller must
 * inflate the layout and pass its root in. A missing child ends the lookup with a
 * NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView historyRv;

  public HistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView historyRv) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.historyRv = historyRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = ResourceIds.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // This is reached only after constraintLayout was found. If history_rv is absent, id now
      // holds history_rv and the exception names it.
      id = ResourceIds.history_rv;
      RecyclerView historyRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      // The cast requires the caller's root to be a CoordinatorLayout. Any other type throws
      // ClassCastException.
      return new HistoryBinding((CoordinatorLayout) rootView, constraintLayout, historyRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
