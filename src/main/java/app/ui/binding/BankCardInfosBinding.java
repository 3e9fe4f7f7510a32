/*
 * Gives typed access to the views of a bank card row under a ConstraintLayout root: a remove
 * action, a card-number label, three text views, and two dividers that are each wrapped in their
 * own RootOnlyBinding. inflate builds the row detached, attaches it only when asked, and passes
 * the root to bind. bind resolves the children in a fixed order and either returns a complete
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class BankCardInfosBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView btnRemoveCard;

  public final RootOnlyBinding divider;

  public final RootOnlyBinding divider2;

  public final TextView labelCardNumber;

  public final TextView tvCardDateExpire;

  public final TextView tvCardExpire;

  public final TextView tvCardNumber;

  public BankCardInfosBinding(final ConstraintLayout root,
      final AppCompatTextView btnRemoveCard, final RootOnlyBinding divider,
      final RootOnlyBinding divider2, final TextView labelCardNumber,
      final TextView tvCardDateExpire, final TextView tvCardExpire,
      final TextView tvCardNumber) {
    this.root = root;
    this.btnRemoveCard = btnRemoveCard;
    this.divider = divider;
    this.divider2 = divider2;
    this.labelCardNumber = labelCardNumber;
    this.tvCardDateExpire = tvCardDateExpire;
    this.tvCardExpire = tvCardExpire;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static BankCardInfosBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes inflate return the row root itself, which bind needs; when
    // attachToParent is true, parent must be non-null because it receives the row through addView.
    View root = inflater.inflate(LayoutResources.view_holder_bank_card_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BankCardInfosBinding bind(final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.btn_remove_card;
      AppCompatTextView btnRemoveCard = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCard == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      // Local names are shifted from field names: the view for id divider lands in divider2 and
      // its binding in divider, while the view for id divider2 lands in divider22 and its binding
      // in divider3, which becomes the divider2 field.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so anything RootOnlyBinding.bind throws
      // propagates directly and skips the missing-id message below; the later lookups are not
      // reached either.
      final RootOnlyBinding divider = RootOnlyBinding.bind(divider2);

      id = ResourceIds.divider2;
      View divider22 = ViewBindings.findChildViewById(rootView, id);
      if (divider22 == null) {
        break missingId;
      }
      final RootOnlyBinding divider3 = RootOnlyBinding.bind(divider22);

      id = ResourceIds.label_card_number;
      TextView labelCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelCardNumber == null) {
        break missingId;
      }

      id = ResourceIds.tv_card_date_expire;
      TextView tvCardDateExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateExpire == null) {
        break missingId;
      }

      id = ResourceIds.tv_card_expire;
      TextView tvCardExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpire == null) {
        break missingId;
      }

      id = ResourceIds.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      return new BankCardInfosBinding((ConstraintLayout) rootView, btnRemoveCard, divider, divider3, labelCardNumber, tvCardDateExpire, tvCardExpire, tvCardNumber);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName turns that number into the readable name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
