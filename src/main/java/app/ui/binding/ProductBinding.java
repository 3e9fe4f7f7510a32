/*
 * Binds the product screen: a basket button, a no-internet message, the home panel, a
 * swipe-to-refresh container, the product type list and a ViewSwitcher, plus a nested
 * SlidingMapPanelBinding for the map panel. bind looks each child up by ID in a fixed order and
 * throws on the first missing one. The map panel view is found and handed to
 * SlidingMapPanelBinding.bind before the remaining lookups run. inflate creates the tree detached,
 * attaches it if asked and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * Binding для {@code fragment_product.xml}.
 */
public final class ProductBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final FloatingActionButton fabButtonBasket;
    @NonNull public final AppCompatTextView layoutNoInternet;
    @NonNull public final ConstraintLayout homePanel;
    /**
     * A nested binding rather than a view; it is built from the view found under
     * panel_map_container.
     */
    @NonNull public final SlidingMapPanelBinding mapPanel;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView rvProductType;
    @NonNull public final ViewSwitcher mapSwitcher;

    public ProductBinding(@NonNull ConstraintLayout root,
                          @NonNull FloatingActionButton basketButton,
                          @NonNull AppCompatTextView noInternetText,
                          @NonNull ConstraintLayout homePanel,
                          @NonNull SlidingMapPanelBinding mapPanel,
                          @NonNull SwipeRefreshLayout refreshLayout,
                          @NonNull RecyclerView productTypesList,
                          @NonNull ViewSwitcher mapSwitcher) {
        this.root = root;
        this.fabButtonBasket = basketButton;
        this.layoutNoInternet = noInternetText;
        this.homePanel = homePanel;
        this.mapPanel = mapPanel;
        this.refreshLayout = refreshLayout;
        this.rvProductType = productTypesList;
        this.mapSwitcher = mapSwitcher;
    }

    @NonNull
    @Override public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ProductBinding bind(@NonNull View rootView) {
        int id = ResourceIds.fab_button_basket;
        FloatingActionButton basket = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (basket == null) throw missing(rootView, id);
        id = ResourceIds.layout_no_internet;
        AppCompatTextView noInternet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (noInternet == null) throw missing(rootView, id);
        id = ResourceIds.panel_home_main;
        ConstraintLayout homePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (homePanel == null) throw missing(rootView, id);
        id = ResourceIds.panel_map_container;
        // Kept as an uncast View because it is handed on to the nested binding's bind.
        View mapPanelView = ViewBindings.findChildViewById(rootView, id);
        if (mapPanelView == null) throw missing(rootView, id);
        // Any exception thrown while binding the panel propagates out of this method before
        // refresh, rv_product_type and switcher_map are checked.
        SlidingMapPanelBinding mapPanel = SlidingMapPanelBinding.bind(mapPanelView);
        id = ResourceIds.refresh;
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
        if (refresh == null) throw missing(rootView, id);
        id = ResourceIds.rv_product_type;
        RecyclerView products = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (products == null) throw missing(rootView, id);
        id = ResourceIds.switcher_map;
        ViewSwitcher mapSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
        if (mapSwitcher == null) throw missing(rootView, id);
        // rootView is cast only here, so a root of the wrong type is noticed after all children
        // were resolved.
        return new ProductBinding((ConstraintLayout) rootView,
                basket, noInternet, homePanel, mapPanel,
                refresh, products, mapSwitcher);
    }

    @NonNull
    public static ProductBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View v = inflater.inflate(LayoutResources.fragment_product, parent, false);
        // attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Returns the exception for the caller to throw; the message carries the full resource name of
     * the missing ID.
     */
    private static NullPointerException missing(View v, int id) {
        String name = v.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
