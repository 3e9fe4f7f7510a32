/*
 * Binds the payment mode settings screen, whose root is a ViewSwitcher, to typed fields: two
 * RecyclerViews, two text labels, and two nested bindings, WalletEmptyBinding and
 * AlertPopupBinding, built from child views. inflate creates the layout detached, attaches it only
 * if asked, and hands it to bind. bind finds each child by id in a fixed order, builds the nested
 * bindings as soon as their views are found, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class NormeTorModeBinding implements ViewBinding {
  /**
   * root and switcher always refer to the same ViewSwitcher object, since bind passes rootView for
   * both.
   */
  public final ViewSwitcher root;

  public final RecyclerView cardRecyclerView;

  public final TextView cardTacitTitle;

  public final WalletEmptyBinding cardsEmptyContainer;

  public final TextView cardsTitleLabel;

  public final AlertPopupBinding layoutCardTacitExpired;

  public final RecyclerView sepaRecyclerView;

  public final ViewSwitcher switcher;

  public NormeTorModeBinding(final ViewSwitcher root,
      final RecyclerView cardRecyclerView, final TextView cardTacitTitle,
      final WalletEmptyBinding cardsEmptyContainer,
      final TextView cardsTitleLabel,
      final AlertPopupBinding layoutCardTacitExpired,
      final RecyclerView sepaRecyclerView, final ViewSwitcher switcher) {
    this.root = root;
    this.cardRecyclerView = cardRecyclerView;
    this.cardTacitTitle = cardTacitTitle;
    this.cardsEmptyContainer = cardsEmptyContainer;
    this.cardsTitleLabel = cardsTitleLabel;
    this.layoutCardTacitExpired = layoutCardTacitExpired;
    this.sepaRecyclerView = sepaRecyclerView;
    this.switcher = switcher;
  }

  @Override
  public ViewSwitcher getRoot() {
    return root;
  }

  public static NormeTorModeBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with false gives bind the layout root itself; attaching follows only when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(LayoutResources.fragment_settings_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NormeTorModeBinding bind(final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.cardRecyclerView;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.card_tacit_title;
      TextView cardTacitTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTacitTitle == null) {
        break missingId;
      }

      id = ResourceIds.cardsEmptyContainer;
      // Only the container view is looked up here; its inner views are resolved by
      // WalletEmptyBinding.bind, and anything that call throws propagates directly without the
      // missing-id message below.
      View cardsEmptyContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (cardsEmptyContainer2 == null) {
        break missingId;
      }
      final WalletEmptyBinding cardsEmptyContainer = WalletEmptyBinding.bind(cardsEmptyContainer2);

      id = ResourceIds.cards_title_label;
      TextView cardsTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardsTitleLabel == null) {
        break missingId;
      }

      id = ResourceIds.layout_card_tacit_expired;
      View layoutCardTacitExpired2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardTacitExpired2 == null) {
        break missingId;
      }
      // Same pattern as the empty-state container: the view is found first, then
      // AlertPopupBinding.bind wraps it before the next lookup runs.
      final AlertPopupBinding layoutCardTacitExpired = AlertPopupBinding.bind(layoutCardTacitExpired2);

      id = ResourceIds.sepaRecyclerView;
      RecyclerView sepaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sepaRecyclerView == null) {
        break missingId;
      }

      // switcher needs no lookup because it is the root itself; the cast throws ClassCastException
      // if the root is not a ViewSwitcher.
      ViewSwitcher switcher = (ViewSwitcher) rootView;

      return new NormeTorModeBinding((ViewSwitcher) rootView, cardRecyclerView, cardTacitTitle, cardsEmptyContainer, cardsTitleLabel, layoutCardTacitExpired, sepaRecyclerView, switcher);
    }
    // id still holds the lookup that returned null, so the message names the first missing view in
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
