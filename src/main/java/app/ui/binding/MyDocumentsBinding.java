/*
 * Holds typed references to the views of the fragment_my_documents layout, so they are looked up
 * only once. inflate builds the view tree and passes it to bind. bind finds every required child
 * by id and wraps the recycler and empty-state children in their own bindings. Only then does it
 * construct the object. If any view is missing, binding stops with a NullPointerException that
 * names that id, so every field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class MyDocumentsBinding implements ViewBinding {
    /**
     * The inflated root itself, not a looked-up child; bind casts rootView to LinearLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView btnCloseMessage;

    /**
     * A nested binding built by RecyclerViewOnlyBinding.bind on the documentRecyclerView child
     * rather than a raw view; that call checks the views inside it.
     */
    @NonNull
    public final RecyclerViewOnlyBinding documentRecycler;

    /**
     * A nested binding for the emptyPlaceholder child, built the same way through
     * WalletEmptyStateBinding.bind.
     */
    @NonNull
    public final WalletEmptyStateBinding emptyPlaceholder;

    @NonNull
    public final ConstraintLayout layoutDocuments;

    @NonNull
    public final ConstraintLayout layoutPopin;

    @NonNull
    public final Button myRequestsButton;

    @NonNull
    public final TextView popinMessage;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ViewSwitcher switcherLayout;

    @NonNull
    public final TextView tvDocTitle;

    public MyDocumentsBinding(@NonNull LinearLayout root, @NonNull ImageView btnCloseMessage,
                              @NonNull RecyclerViewOnlyBinding documentRecycler,
                              @NonNull WalletEmptyStateBinding emptyPlaceholder,
                              @NonNull ConstraintLayout layoutDocuments,
                              @NonNull ConstraintLayout layoutPopin, @NonNull Button myRequestsButton,
                              @NonNull TextView popinMessage,
                              @NonNull SwipeRefreshLayout swipeRefreshLayout,
                              @NonNull ViewSwitcher switcherLayout, @NonNull TextView tvDocTitle) {
        this.root = root;
        this.btnCloseMessage = btnCloseMessage;
        this.documentRecycler = documentRecycler;
        this.emptyPlaceholder = emptyPlaceholder;
        this.layoutDocuments = layoutDocuments;
        this.layoutPopin = layoutPopin;
        this.myRequestsButton = myRequestsButton;
        this.popinMessage = popinMessage;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.switcherLayout = switcherLayout;
        this.tvDocTitle = tvDocTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyDocumentsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent supply LayoutParams without attaching, so bind always
        // receives the new root rather than the parent. When attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(LayoutResources.fragment_my_documents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyDocumentsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the id whose
        // lookup failed.
        int id;
        // A labeled block used as an early exit: each step assigns id first and breaks out on
        // null, which skips the constructor and reaches the exception below. Lookups run in a
        // fixed order, so when several views are missing only the first one in this sequence is
        // reported.
        missingId: {
            id = ResourceIds.btn_close_message;
            ImageView btnCloseMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseMessage == null) {
                break missingId;
            }

            id = ResourceIds.documentRecyclerView;
            // Kept as a plain View because it goes to RecyclerViewOnlyBinding.bind. That call can
            // throw its own missing-view exception before the remaining ids here are checked.
            View documentRecycler = ViewBindings.findChildViewById(rootView, id);
            if (documentRecycler == null) {
                break missingId;
            }
            RecyclerViewOnlyBinding binding_documentRecycler = RecyclerViewOnlyBinding.bind(documentRecycler);

            id = ResourceIds.emptyPlaceholder;
            View emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceholder == null) {
                break missingId;
            }
            WalletEmptyStateBinding binding_emptyPlaceholder = WalletEmptyStateBinding.bind(emptyPlaceholder);

            id = ResourceIds.layout_documents;
            ConstraintLayout layoutDocuments = ViewBindings.findChildViewById(rootView, id);
            if (layoutDocuments == null) {
                break missingId;
            }

            id = ResourceIds.layout_popin;
            ConstraintLayout layoutPopin = ViewBindings.findChildViewById(rootView, id);
            if (layoutPopin == null) {
                break missingId;
            }

            id = ResourceIds.myRequestsButton;
            Button myRequestsButton = ViewBindings.findChildViewById(rootView, id);
            if (myRequestsButton == null) {
                break missingId;
            }

            id = ResourceIds.popin_message;
            TextView popinMessage = ViewBindings.findChildViewById(rootView, id);
            if (popinMessage == null) {
                break missingId;
            }

            id = ResourceIds.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = ResourceIds.switcher_layout;
            ViewSwitcher switcherLayout = ViewBindings.findChildViewById(rootView, id);
            if (switcherLayout == null) {
                break missingId;
            }

            id = ResourceIds.tv_doc_title;
            TextView tvDocTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDocTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new MyDocumentsBinding((LinearLayout) rootView, btnCloseMessage, binding_documentRecycler,
                    binding_emptyPlaceholder, layoutDocuments, layoutPopin, myRequestsButton, popinMessage,
                    swipeRefreshLayout, switcherLayout, tvDocTitle);
        }
        // Example: if btn_close_message is found but documentRecyclerView is not, the break leaves
        // id equal to ResourceIds.documentRecyclerView, and getResourceName turns it into the full
        // name for the message. The String may share the label's name because Java keeps labels
        // and variables apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
