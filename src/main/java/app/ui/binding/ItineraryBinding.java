/*
 * Binds LayoutResources.fragment_itineration_new, whose CoordinatorLayout root holds a main panel,
 * an included sliding map panel and a ViewSwitcher. inflate builds the tree and calls bind. bind
 * resolves the three children in order and wraps the included view in its own
 * SlidingMapPanelBinding before building the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class ItineraryBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final ConstraintLayout homeMainPanel;
    /**
     * The nested binding over the view found at panel_map_container.
     */
    @NonNull
    public final SlidingMapPanelBinding mapPanel;
    @NonNull
    public final ViewSwitcher mapSwitcher;

    public ItineraryBinding(@NonNull CoordinatorLayout rootView,
                            @NonNull ConstraintLayout homeMainPanel,
                            @NonNull SlidingMapPanelBinding mapPanel,
                            @NonNull ViewSwitcher mapSwitcher) {
        this.rootLayout = rootView;
        this.homeMainPanel = homeMainPanel;
        this.mapPanel = mapPanel;
        this.mapSwitcher = mapSwitcher;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItineraryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.panel_home_main;

            // If this first lookup fails, control goes straight to the error path, so the map
            // panel and the switcher are never searched.
            ConstraintLayout homeMainPanel = ViewBindings.findChildViewById(rootView, id);
            if (homeMainPanel == null) {
                break missingId;
            }

            id = ResourceIds.panel_map_container;
            View includedMap = ViewBindings.findChildViewById(rootView, id);
            if (includedMap == null) {
                break missingId;
            }
            // The nested bind runs between lookups, before switcher_map is checked, so it runs
            // even when the switcher turns out to be missing.
            SlidingMapPanelBinding mapPanel = SlidingMapPanelBinding.bind(includedMap);

            id = ResourceIds.switcher_map;
            ViewSwitcher mapSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (mapSwitcher == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root that is not a CoordinatorLayout
            // throws ClassCastException here.
            return new ItineraryBinding((CoordinatorLayout) rootView, homeMainPanel, mapPanel, mapSwitcher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItineraryBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // parent, when given, supplies layout params, but the root is added only on request, and
        // parent must then be non-null.
        View root = inflater.inflate(LayoutResources.fragment_itineration_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
