/*
 * Holds typed references to the views of the fragment_prices layout. inflate builds the layout
 * unattached, optionally adds it to the parent, then passes the root to bind. bind looks up the
 * progress bar, the price list and the title by ID in that order, and throws on the first one that
 * is absent. The root ConstraintLayout is kept in both rootView and layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPricesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView pricesRecycler;

  @NonNull
  public final TextView pricesTitle;

  public FragmentPricesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView pricesRecycler,
      @NonNull TextView pricesTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
    this.pricesRecycler = pricesRecycler;
    this.pricesTitle = pricesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view by hand means the returned binding wraps the
    // layout root, not the parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricesBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException here, before any child
    // lookup runs.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    int id;
    // id is set before each lookup, so a break leaves id naming the first missing view for the
    // message below, and the views after it are never looked up.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_prices;
      RecyclerView pricesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pricesRecycler == null) {
        break missingId;
      }

      id = R.id.text_view_prices_title;
      TextView pricesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pricesTitle == null) {
        break missingId;
      }

      return new FragmentPricesBinding((ConstraintLayout) rootView, layout, progressBar,
          pricesRecycler, pricesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
