/*
 * Binds the home screen: a shop button, two FrameLayout containers, the main panel, a map panel
 * and a ViewSwitcher, under a ConstraintLayout root. bind looks up the plain views first and
 * throws at the first absent one. It then passes the panel_map_container view to
 * SlidingMapPanelBinding.bind, which in turn binds the station details panel, so one call resolves
 * three levels of views. inflate inflates fragment_home and defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * {@link ViewBinding} for {@code fragment_home.xml}.
 */
public final class HomeBinding
        implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button shopButton;

    @NonNull
    public final FrameLayout documentStatusContainer;

    @NonNull
    public final FrameLayout walletLayout;

    @NonNull
    public final ConstraintLayout homeMainPanel;

    /**
     * Holds a sub-binding rather than a view. Its getRoot is the FrameLayout found under
     * panel_map_container.
     */
    @NonNull
    public final SlidingMapPanelBinding mapPanel;

    @NonNull
    public final ViewSwitcher mapSwitcher;

    /**
     * Assigns the arguments without checks; bind is the path that guarantees each one is non-null.
     */
    public HomeBinding(@NonNull final ConstraintLayout rootView, @NonNull final Button shopButton, @NonNull final FrameLayout documentStatusContainer, @NonNull final FrameLayout walletLayout, @NonNull final ConstraintLayout homeMainPanel, @NonNull final SlidingMapPanelBinding mapPanel, @NonNull final ViewSwitcher mapSwitcher) {
        this.rootView = rootView;
        this.shopButton = shopButton;
        this.documentStatusContainer = documentStatusContainer;
        this.walletLayout = walletLayout;
        this.homeMainPanel = homeMainPanel;
        this.mapPanel = mapPanel;
        this.mapSwitcher = mapSwitcher;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Exceptions from the nested SlidingMapPanelBinding and PanelStationDetailsBinding bind calls
     * pass through unchanged and name their own ids, not panel_map_container.
     */
    @NonNull
    public static HomeBinding bind(@NonNull final View rootView) {
        final Button shopButton = (Button) ViewBindings.findChildViewById(rootView, ResourceIds.btn_to_shop);
        if (shopButton == null) {
            throw missingId(ResourceIds.btn_to_shop, rootView);
        }
        final FrameLayout documentStatusContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, ResourceIds.documentStatusContainer);
        if (documentStatusContainer == null) {
            throw missingId(ResourceIds.documentStatusContainer, rootView);
        }
        final FrameLayout walletLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, ResourceIds.frame_wallet_layout);
        if (walletLayout == null) {
            throw missingId(ResourceIds.frame_wallet_layout, rootView);
        }
        final ConstraintLayout homeMainPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ResourceIds.panel_home_main);
        if (homeMainPanel == null) {
            throw missingId(ResourceIds.panel_home_main, rootView);
        }
        final SlidingMapPanelBinding mapPanel;
        final View panelMapContainer = ViewBindings.findChildViewById(rootView, ResourceIds.panel_map_container);
        if (panelMapContainer != null) {
            // Runs before switcher_map is looked up, so a fault inside the map panel is reported
            // ahead of an absent switcher.
            mapPanel = SlidingMapPanelBinding.bind(panelMapContainer);
            final ViewSwitcher mapSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, ResourceIds.switcher_map);
            if (mapSwitcher != null) {
                // The root is cast to ConstraintLayout last, after every child was found.
                return new HomeBinding((ConstraintLayout) rootView, shopButton, documentStatusContainer, walletLayout, homeMainPanel, mapPanel, mapSwitcher);
            }
            throw missingId(ResourceIds.switcher_map, rootView);
        }
        throw missingId(ResourceIds.panel_map_container, rootView);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach is false so inflate returns the layout root for bind, while parent still provides
        // layout parameters.
        final View root = inflater.inflate(LayoutResources.fragment_home, parent, false);
        if (attachToParent) {
            // Manual attachment when requested. parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the exception for the caller to throw. Its message names the absent resource through
     * getResourceName.
     */
    private static NullPointerException missingId(final int id, @NonNull final View rootView) {
        final String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
