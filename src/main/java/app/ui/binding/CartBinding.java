/*
 * Binds the cart screen, which holds two nested layouts and a ViewSwitcher under a
 * ConstraintLayout root. bind finds layout_cart and wraps it in a CheckoutBinding, then finds
 * layout_empty_cart and wraps it in a ShopWalletBinding, then finds the switcher. A missing view
 * at any step throws before the later steps run. inflate builds the tree detached, attaches it
 * when asked and binds it.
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
 * Binding для {@code fragment_cart.xml}.
 */
public final class CartBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final CheckoutBinding layoutCart;
    @NonNull public final ShopWalletBinding emptyCart;
    @NonNull public final ViewSwitcher switcher;

    public CartBinding(@NonNull ConstraintLayout root,
                       @NonNull CheckoutBinding cart,
                       @NonNull ShopWalletBinding emptyCart,
                       @NonNull ViewSwitcher switcher) {
        this.root = root;
        this.layoutCart = cart;
        this.emptyCart = emptyCart;
        this.switcher = switcher;
    }

    @NonNull
    @Override public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static CartBinding bind(@NonNull View rootView) {
        int id = ResourceIds.layout_cart;
        View cartView = ViewBindings.findChildViewById(rootView, id);
        if (cartView == null) throw missing(rootView, id);
        // Exceptions from the nested bind propagate, so a failure inside the cart layout stops
        // binding before layout_empty_cart is looked up.
        CheckoutBinding cart = CheckoutBinding.bind(cartView);
        id = ResourceIds.layout_empty_cart;
        View emptyCartView = ViewBindings.findChildViewById(rootView, id);
        if (emptyCartView == null) throw missing(rootView, id);
        ShopWalletBinding emptyCart = ShopWalletBinding.bind(emptyCartView);
        id = ResourceIds.switcher;
        ViewSwitcher switcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
        if (switcher == null) throw missing(rootView, id);
        // The root cast comes last, after every child and nested binding is resolved.
        return new CartBinding((ConstraintLayout) rootView, cart, emptyCart, switcher);
    }

    @NonNull
    public static CartBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        View v = inflater.inflate(LayoutResources.fragment_cart, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    private static NullPointerException missing(View v, int id) {
        // The message names the missing view by its full resource name.
        String name = v.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
