/*
 * Binds the empty-wallet layout: a round icon and two text views under a ConstraintLayout root.
 * There is no inflate here, so the caller must supply an already inflated view to bind. bind casts
 * the root first and then finds the three children by ID, throwing on the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res.ResourceIds;

/**
 * Binding для макета пустого состояния кошелька.
 */
public final class WalletEmptyStateBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    /**
     * Same object as root; bind passes the root for both fields.
     */
    @NonNull public final ConstraintLayout content;
    @NonNull public final CircleImageView walletIcon;
    @NonNull public final TextView emptyText;
    @NonNull public final TextView titleText;

    public WalletEmptyStateBinding(@NonNull ConstraintLayout root,
                                   @NonNull ConstraintLayout content,
                                   @NonNull CircleImageView icon,
                                   @NonNull TextView empty,
                                   @NonNull TextView title) {
        this.root = root;
        this.content = content;
        this.walletIcon = icon;
        this.emptyText = empty;
        this.titleText = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static WalletEmptyStateBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException even when the children exist.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id = ResourceIds.iv_wallet_empty;
        CircleImageView icon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) throw missing(rootView, id);
        id = ResourceIds.tv_empty;
        TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (empty == null) throw missing(rootView, id);
        id = ResourceIds.tv_title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) throw missing(rootView, id);
        // root appears twice, filling both root and content.
        return new WalletEmptyStateBinding(root, root, icon, empty, title);
    }

    private static NullPointerException missing(View v, int id) {
        // Gives the exception the full resource name of the missing ID instead of a bare number.
        String name = v.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
