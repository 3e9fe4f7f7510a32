/*
 * Binds the plans line list layout: a FrameLayout root holding a RecyclerView and a ViewSwitcher.
 * inflate creates the view unattached, adds it to the parent on request, then calls bind. bind
 * fetches both children by id and throws if either is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class PlansLineListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerPlansLine;

  @NonNull
  public final ViewSwitcher switcher;

  public PlansLineListBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView recyclerPlansLine, @NonNull ViewSwitcher switcher) {
    this.root = root;
    this.recyclerPlansLine = recyclerPlansLine;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlansLineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with false and added separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plans_line_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansLineListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break here skips the return and goes to the throw, reporting whichever id was assigned
    // last.
    missingId: {
      id = R.id.recycler_plans_line;
      RecyclerView recyclerPlansLine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlansLine == null) {
        break missingId;
      }

      // Checked after the list, so when both children are absent, recycler_plans_line is the one
      // reported.
      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a FrameLayout fails here
      // with ClassCastException.
      return new PlansLineListBinding((FrameLayout) rootView, recyclerPlansLine, switcher);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
