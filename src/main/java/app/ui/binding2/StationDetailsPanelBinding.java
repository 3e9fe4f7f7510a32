/*
 * Holds typed references to fourteen child views of the station details panel layout, plus its
 * ConstraintLayout root. inflate builds the layout without attaching it, adds it to the parent if
 * asked, and passes the new view to bind. bind looks up every required child by id in a fixed
 * order and either returns a fully populated instance or throws. All fields are final and set only
 * by the constructor, so an instance never changes after bind returns, and callers read views
 * through it instead of searching the tree again.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

/**
 * Implements ViewBinding so that code written for any binding can reach this layout's outermost
 * view through getRoot.
 */
public final class StationDetailsPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imFavorites;

  @NonNull
  public final ImageView imInfoTrafic;

  @NonNull
  public final ImageView imItinerary;

  @NonNull
  public final ImageView imTelvaLix;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final TextView lineStop;

  @NonNull
  public final RecyclerView realtimeData;

  @NonNull
  public final RecyclerView rvInfoTrafic;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView tvFavoris;

  @NonNull
  public final TextView tvItineraires;

  @NonNull
  public final TextView tvNextPassages;

  @NonNull
  public final TextView tvTrafic;

  /**
   * Stores each argument as given without checking it; bind is what ensures every view passed here
   * was actually found under the root.
   */
  public StationDetailsPanelBinding(@NonNull ConstraintLayout root, @NonNull ImageView imFavorites,
      @NonNull ImageView imInfoTrafic, @NonNull ImageView imItinerary,
      @NonNull ImageView imTelvaLix, @NonNull TextView lineName, @NonNull TextView lineStop,
      @NonNull RecyclerView realtimeData, @NonNull RecyclerView rvInfoTrafic,
      @NonNull View separatorTop, @NonNull ViewSwitcher switcher, @NonNull TextView tvFavoris,
      @NonNull TextView tvItineraires, @NonNull TextView tvNextPassages,
      @NonNull TextView tvTrafic) {
    this.root = root;
    this.imFavorites = imFavorites;
    this.imInfoTrafic = imInfoTrafic;
    this.imItinerary = imItinerary;
    this.imTelvaLix = imTelvaLix;
    this.lineName = lineName;
    this.lineStop = lineStop;
    this.realtimeData = realtimeData;
    this.rvInfoTrafic = rvInfoTrafic;
    this.separatorTop = separatorTop;
    this.switcher = switcher;
    this.tvFavoris = tvFavoris;
    this.tvItineraires = tvItineraires;
    this.tvNextPassages = tvNextPassages;
    this.tvTrafic = tvTrafic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StationDetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout params from the parent without attaching the
    // view. Attaching happens through addView below, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.popup_station_details_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a child is absent the exception is thrown even though
    // the view may already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static StationDetailsPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw while id
    // still holds the lookup that failed. For example, if both line_name and tv_trafic are absent,
    // the break at line_name fires first and only that id is reported.
    missingId: {
      id = R.id.im_favorites;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // Its result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      ImageView imFavorites = ViewBindings.findChildViewById(rootView, id);
      if (imFavorites == null) {
        break missingId;
      }

      id = R.id.im_info_trafic;
      ImageView imInfoTrafic = ViewBindings.findChildViewById(rootView, id);
      if (imInfoTrafic == null) {
        break missingId;
      }

      id = R.id.im_itinerary;
      ImageView imItinerary = ViewBindings.findChildViewById(rootView, id);
      if (imItinerary == null) {
        break missingId;
      }

      id = R.id.im_next_passage;
      ImageView imTelvaLix = ViewBindings.findChildViewById(rootView, id);
      if (imTelvaLix == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.line_stop;
      TextView lineStop = ViewBindings.findChildViewById(rootView, id);
      if (lineStop == null) {
        break missingId;
      }

      id = R.id.realtime_data;
      RecyclerView realtimeData = ViewBindings.findChildViewById(rootView, id);
      if (realtimeData == null) {
        break missingId;
      }

      id = R.id.rv_info_trafic;
      RecyclerView rvInfoTrafic = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoTrafic == null) {
        break missingId;
      }

      id = R.id.seperator_top;
      // The separatorTop field is filled from this id.
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_favoris;
      TextView tvFavoris = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoris == null) {
        break missingId;
      }

      id = R.id.tv_itineraires;
      TextView tvItineraires = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraires == null) {
        break missingId;
      }

      id = R.id.tv_next_passages;
      TextView tvNextPassages = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPassages == null) {
        break missingId;
      }

      id = R.id.tv_trafic;
      TextView tvTrafic = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafic == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; each local is passed to the constructor in
      // field order.
      return new StationDetailsPanelBinding((ConstraintLayout) rootView, imFavorites, imInfoTrafic,
          imItinerary, imTelvaLix, lineName, lineStop, realtimeData, rvInfoTrafic,
          separatorTop, switcher, tvFavoris, tvItineraires, tvNextPassages, tvTrafic);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. A
    // failure surfaces as NullPointerException, so a handler that catches only other exception
    // types will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
