/*
 * Binds an empty-wallet layout that adds a shop button to the icon, empty text and title. There is
 * no inflate partner, so callers pass an already inflated view. bind finds btn_shop,
 * iv_wallet_empty, tv_empty and tv_title in that order, throws on the first missing one, and casts
 * the root last. Unlike WalletEmptyStateBinding, it keeps no separate content field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res.ResourceIds;

/**
 * Binding для макета пустого состояния кошелька с кнопкой {@code btn_shop}.
 */
public final class ShopWalletEmptyBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull
    public final Button shopButton;
    @NonNull public final CircleImageView walletIcon;
    @NonNull public final TextView emptyText;
    @NonNull public final TextView titleText;

    public ShopWalletEmptyBinding(@NonNull ConstraintLayout root,
                                  @NonNull Button shopButton,
                                  @NonNull CircleImageView icon,
                                  @NonNull TextView empty,
                                  @NonNull TextView title) {
        this.root = root;
        this.shopButton = shopButton;
        this.walletIcon = icon;
        this.emptyText = empty;
        this.titleText = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ShopWalletEmptyBinding bind(@NonNull View rootView) {
        // If btn_shop is absent, the exception names it even when the other three views are
        // missing too.
        int id = ResourceIds.btn_shop;
        Button shop = (Button) ViewBindings.findChildViewById(rootView, id);
        if (shop == null) throw missing(rootView, id);
        id = ResourceIds.iv_wallet_empty;
        CircleImageView icon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) throw missing(rootView, id);
        id = ResourceIds.tv_empty;
        TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (empty == null) throw missing(rootView, id);
        id = ResourceIds.tv_title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) throw missing(rootView, id);
        // The root cast happens only after all four lookups, so a wrong root type surfaces after
        // the children are checked.
        return new ShopWalletEmptyBinding((ConstraintLayout) rootView, shop, icon, empty, title);
    }

    private static NullPointerException missing(View v, int id) {
        // The ID must be known to the root's Resources, or getResourceName throws instead of
        // producing this message.
        String name = v.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
