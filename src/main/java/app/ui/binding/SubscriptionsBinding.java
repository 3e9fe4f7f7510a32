/*
 * Binds LayoutResources.fragment_settings_subscriptions, whose root is a ViewSwitcher holding a
 * tacit-link button, two included layouts, a subscription ConstraintLayout and a RecyclerView.
 * bind resolves the children by id in order, passes each include's root view to its own binding
 * class, and then builds the instance. rootSwitcher and subscriptionsSwitcher end up as the same
 * root object, because bind passes the cast rootView for both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class SubscriptionsBinding implements ViewBinding {
    @NonNull
    public final ViewSwitcher rootSwitcher;
    @NonNull
    public final Button tacitLinkButton;
    /**
     * Wraps the included view found at cardsEmptyContainer.
     */
    @NonNull
    public final WalletEmptyBinding2 emptyCardsBinding;
    /**
     * Wraps the included view found at divider; RootOnlyBinding.bind receives that view as its
     * root.
     */
    @NonNull
    public final RootOnlyBinding dividerBinding;
    @NonNull
    public final ConstraintLayout subscriptionLayout;
    @NonNull
    public final RecyclerView subscriptionsRecycler;
    /**
     * Not looked up by id. bind passes the root here, so this field and rootSwitcher refer to one
     * ViewSwitcher, and switching through either changes the same view.
     */
    @NonNull
    public final ViewSwitcher subscriptionsSwitcher;

    public SubscriptionsBinding(@NonNull ViewSwitcher rootSwitcher,
                                @NonNull Button tacitLinkButton,
                                @NonNull WalletEmptyBinding2 emptyCardsBinding,
                                @NonNull RootOnlyBinding dividerBinding,
                                @NonNull ConstraintLayout subscriptionLayout,
                                @NonNull RecyclerView subscriptionsRecycler,
                                @NonNull ViewSwitcher subscriptionsSwitcher) {
        this.rootSwitcher = rootSwitcher;
        this.tacitLinkButton = tacitLinkButton;
        this.emptyCardsBinding = emptyCardsBinding;
        this.dividerBinding = dividerBinding;
        this.subscriptionLayout = subscriptionLayout;
        this.subscriptionsRecycler = subscriptionsRecycler;
        this.subscriptionsSwitcher = subscriptionsSwitcher;
    }

    @Override
    @NonNull
    public ViewSwitcher getRoot() {
        return rootSwitcher;
    }

    @NonNull
    public static SubscriptionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.btn_tacit_link;

            // As with every lookup here, a null result breaks out to the error path while id still
            // names this view.
            Button tacitLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (tacitLinkButton == null) {
                break missingId;
            }

            id = ResourceIds.cardsEmptyContainer;
            // Found as a plain View because it is the root of an include; its concrete type is
            // left to WalletEmptyBinding2.
            View walletEmptyInclude = ViewBindings.findChildViewById(rootView, id);
            if (walletEmptyInclude == null) {
                break missingId;
            }
            // The nested bind runs before the divider is looked up, so it runs even if a later id
            // turns out to be missing.
            WalletEmptyBinding2 emptyCardsBinding = WalletEmptyBinding2.bind(walletEmptyInclude);

            id = ResourceIds.divider;
            View dividerInclude = ViewBindings.findChildViewById(rootView, id);
            if (dividerInclude == null) {
                break missingId;
            }
            RootOnlyBinding dividerBinding = RootOnlyBinding.bind(dividerInclude);

            id = ResourceIds.layout_subscription;
            ConstraintLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionLayout == null) {
                break missingId;
            }

            id = ResourceIds.rv_subscriptions;
            RecyclerView subscriptionsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionsRecycler == null) {
                break missingId;
            }

            // Both ViewSwitcher arguments come from the same cast of rootView. A root that is not
            // a ViewSwitcher throws ClassCastException here, even after every child lookup passed.
            return new SubscriptionsBinding(
                    (ViewSwitcher) rootView,
                    tacitLinkButton,
                    emptyCardsBinding,
                    dividerBinding,
                    subscriptionLayout,
                    subscriptionsRecycler,
                    (ViewSwitcher) rootView
            );
        }
        // Reached only by a break, with id holding the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // With attachToRoot false, parent can shape the layout params without the view being
        // added. The view is added below only on request, which needs a non-null parent.
        View root = inflater.inflate(LayoutResources.fragment_settings_subscriptions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
