/*
 * Binds the plans network list layout: a ConstraintLayout root holding a RecyclerView and a
 * ViewSwitcher. inflate creates the view without attaching it, adds it to the parent when asked,
 * and hands it to bind. bind looks up both children by id and returns a populated instance or
 * throws, naming the first id not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class PlansNetworkListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerPlansNetwork;

  @NonNull
  public final ViewSwitcher switcher;

  public PlansNetworkListBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerPlansNetwork, @NonNull ViewSwitcher switcher) {
    this.root = root;
    this.recyclerPlansNetwork = recyclerPlansNetwork;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlansNetworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view, and the addView below does it
    // instead. This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plans_network_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansNetworkListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break here skips the return and falls through to the throw with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.recycler_plans_network;
      RecyclerView recyclerPlansNetwork = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlansNetwork == null) {
        break missingId;
      }

      // Checked second, so it is reported only when recycler_plans_network was found.
      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException after both lookups succeed.
      return new PlansNetworkListBinding((ConstraintLayout) rootView, recyclerPlansNetwork,
          switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
