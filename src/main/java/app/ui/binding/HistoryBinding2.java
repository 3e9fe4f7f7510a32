/*
 * Binds the history screen's ConstraintLayout root to an empty-state sub-binding, a history-list
 * sub-binding and the ViewSwitcher between them. inflate builds the layout and defers to bind.
 * bind resolves each part in order and throws through missingId at the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * {@link ViewBinding} for {@code fragment_history.xml}.
 */
public final class HistoryBinding2
        implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view; ShopWalletEmptyBinding.bind produces it from the view
     * with id layout_empty.
     */
    @NonNull
    public final ShopWalletEmptyBinding emptyState;

    @NonNull
    public final HistoryBinding historyList;

    @NonNull
    public final ViewSwitcher switcher;

    public HistoryBinding2(@NonNull final ConstraintLayout rootView, @NonNull final ShopWalletEmptyBinding emptyState, @NonNull final HistoryBinding historyList, @NonNull final ViewSwitcher switcher) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.historyList = historyList;
        this.switcher = switcher;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups are nested, so each later id is searched only once the earlier one was found. The
     * sub-bindings' bind methods run on the found views before the switcher is looked up, so any
     * exception they raise surfaces first.
     */
    @NonNull
    public static HistoryBinding2 bind(@NonNull final View rootView) {
        final ShopWalletEmptyBinding emptyState;
        final HistoryBinding historyList;
        final View layoutEmpty = ViewBindings.findChildViewById(rootView, ResourceIds.layout_empty);
        if (layoutEmpty != null) {
            emptyState = ShopWalletEmptyBinding.bind(layoutEmpty);
            final View layoutHistory = ViewBindings.findChildViewById(rootView, ResourceIds.layout_history);
            if (layoutHistory != null) {
                historyList = HistoryBinding.bind(layoutHistory);
                final ViewSwitcher switcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, ResourceIds.switcher);
                if (switcher != null) {
                    return new HistoryBinding2((ConstraintLayout) rootView, emptyState, historyList, switcher);
                }
                throw missingId(ResourceIds.switcher, rootView);
            }
            throw missingId(ResourceIds.layout_history, rootView);
        }
        throw missingId(ResourceIds.layout_empty, rootView);
    }

    @NonNull
    public static HistoryBinding2 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach false still lets parent supply layout parameters, and inflate
        // then returns the layout root itself instead of parent, which is what bind needs.
        final View root = inflater.inflate(LayoutResources.fragment_history, parent, false);
        if (attachToParent) {
            // Attaching by hand gives the same tree as inflating attached. When attachToParent is
            // true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The message appends the full resource name of the absent id, as returned by getResourceName.
     */
    private static NullPointerException missingId(final int id, @NonNull final View rootView) {
        final String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
