/*
 * Gives typed access to the views of fragment_detail_ticket: a ConstraintLayout root with an image
 * and three AppCompatTextViews for description, price and title. inflate creates the tree
 * unattached, adds it to parent on request, and forwards the root to bind. bind checks the four
 * children by id in order and throws a NullPointerException naming the first one that is absent,
 * so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailTicketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTicket;

  @NonNull
  public final ImageView imageTicket;

  @NonNull
  public final AppCompatTextView priceTicket;

  @NonNull
  public final AppCompatTextView titleTickets;

  public DetailTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionTicket, @NonNull ImageView imageTicket,
      @NonNull AppCompatTextView priceTicket, @NonNull AppCompatTextView titleTickets) {
    this.rootView = rootView;
    this.descriptionTicket = descriptionTicket;
    this.imageTicket = imageTicket;
    this.priceTicket = priceTicket;
    this.titleTickets = titleTickets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root and not parent. bind
    // needs that root to search and cast.
    View root = inflater.inflate(LayoutResources.fragment_detail_ticket, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Before each lookup id is set to the view being sought, so a break reports that view. If
    // price_ticket is absent, description_ticket and image_ticket have passed and the message
    // names price_ticket.
    missingId: {
      id = ResourceIds.description_ticket;
      // Three children share the AppCompatTextView type, so only their ids distinguish them. A
      // view of another type under one of these ids throws ClassCastException.
      AppCompatTextView descriptionTicket = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTicket == null) {
        break missingId;
      }

      id = ResourceIds.image_ticket;
      ImageView imageTicket = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTicket == null) {
        break missingId;
      }

      id = ResourceIds.price_ticket;
      AppCompatTextView priceTicket = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTicket == null) {
        break missingId;
      }

      id = ResourceIds.title_tickets;
      AppCompatTextView titleTickets = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTickets == null) {
        break missingId;
      }

      // All four children were found. The root must be a ConstraintLayout, or the cast throws.
      return new DetailTicketBinding((ConstraintLayout) rootView, descriptionTicket, imageTicket,
          priceTicket, titleTickets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
