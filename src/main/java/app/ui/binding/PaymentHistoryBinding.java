/*
 * Binds LayoutResources.view_holder_historique_paiment, a LinearLayout holding a download button,
 * date and amount text views and a RecyclerView of purchase items. inflate builds the tree and
 * calls bind. bind looks up the four children in order and builds the instance only when all are
 * found; the first missing id is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class PaymentHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bound to ResourceIds.btn_download_facture.
     */
    @NonNull
    public final AppCompatButton downloadInvoiceButton;
    /**
     * transactionDateText and transactionAmountText come from date_of_transaction and
     * montant_of_transaction. Both are TextView, so swapping their constructor arguments would
     * compile.
     */
    @NonNull
    public final TextView transactionDateText;
    @NonNull
    public final TextView transactionAmountText;
    @NonNull
    public final RecyclerView purchaseItemsRecycler;

    /**
     * Assigns the arguments as given with no checks; the non-null guarantee comes only from bind.
     */
    public PaymentHistoryBinding(@NonNull LinearLayout rootView,
                                 @NonNull AppCompatButton downloadInvoiceButton,
                                 @NonNull TextView transactionDateText,
                                 @NonNull TextView transactionAmountText,
                                 @NonNull RecyclerView purchaseItemsRecycler) {
        this.rootLayout = rootView;
        this.downloadInvoiceButton = downloadInvoiceButton;
        this.transactionDateText = transactionDateText;
        this.transactionAmountText = transactionAmountText;
        this.purchaseItemsRecycler = purchaseItemsRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PaymentHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.btn_download_facture;

            // The result is generic, so the cast to AppCompatButton happens at this assignment. A
            // view of another type under this id fails with ClassCastException, not with the
            // missing-id message.
            AppCompatButton downloadInvoiceButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadInvoiceButton == null) {
                break missingId;
            }

            id = ResourceIds.date_of_transaction;
            TextView transactionDateText = ViewBindings.findChildViewById(rootView, id);
            if (transactionDateText == null) {
                break missingId;
            }

            id = ResourceIds.montant_of_transaction;
            TextView transactionAmountText = ViewBindings.findChildViewById(rootView, id);
            if (transactionAmountText == null) {
                break missingId;
            }

            id = ResourceIds.rv_purchase_items;
            RecyclerView purchaseItemsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (purchaseItemsRecycler == null) {
                break missingId;
            }

            // The LinearLayout cast on rootView is the only check of the root's type.
            return new PaymentHistoryBinding(
                    (LinearLayout) rootView,
                    downloadInvoiceButton,
                    transactionDateText,
                    transactionAmountText,
                    purchaseItemsRecycler
            );
        }
        // Reached only by a break; id still holds the last id tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The layout is inflated without attaching. When attachToParent is true it is added to
        // parent before bind runs, so parent must then be non-null.
        View root = inflater.inflate(LayoutResources.view_holder_historique_paiment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
