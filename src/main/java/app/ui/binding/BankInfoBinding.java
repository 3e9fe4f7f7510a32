/*
 * Binds a layout whose root is a ConstraintLayout holding a button, a RecyclerView, a top message
 * text and an included alert popup. bind looks up the three plain views by id, then finds the
 * include's root view and hands it to AlertPopupBinding.bind, keeping the nested binding as a
 * field. Only bind is offered here, so the caller must supply a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class BankInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton bankInfoButton;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final AppCompatTextView topMessageText;
    /**
     * The nested binding for the view at layout_card_tacit_expired; that layout's own views are
     * reached through this object, not through fields of this class.
     */
    @NonNull
    public final AlertPopupBinding cardTacitExpired;

    public BankInfoBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatButton bankInfoButton,
                           @NonNull RecyclerView recycleView,
                           @NonNull AppCompatTextView topMessageText,
                           @NonNull AlertPopupBinding cardTacitExpired) {
        this.rootLayout = rootView;
        this.bankInfoButton = bankInfoButton;
        this.recycleView = recycleView;
        this.topMessageText = topMessageText;
        this.cardTacitExpired = cardTacitExpired;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BankInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup, so a break reports the view that was missing.
            id = ResourceIds.bank_info_button;

            AppCompatButton bankInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (bankInfoButton == null) {
                break missingId;
            }

            id = ResourceIds.bank_info_recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = ResourceIds.bank_info_top_message;
            AppCompatTextView topMessageText = ViewBindings.findChildViewById(rootView, id);
            if (topMessageText == null) {
                break missingId;
            }

            id = ResourceIds.layout_card_tacit_expired;
            // Looked up as a plain View because it is the root of an included layout; checking its
            // type and contents is left to the nested binding.
            View cardTacitExpiredBase = ViewBindings.findChildViewById(rootView, id);
            if (cardTacitExpiredBase == null) {
                break missingId;
            }
            // Runs only once the include's root was found. Whatever the nested bind does on
            // failure happens inside it and does not go through this method's missingId path.
            AlertPopupBinding cardTacitExpired = AlertPopupBinding.bind(cardTacitExpiredBase);

            // rootView is cast to ConstraintLayout here, so any other root type throws
            // ClassCastException.
            return new BankInfoBinding(
                    (ConstraintLayout) rootView,
                    bankInfoButton,
                    recycleView,
                    topMessageText,
                    cardTacitExpired
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
