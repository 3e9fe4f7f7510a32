/*
 * Binds a map panel: a MapView, a nested station-details binding and a SlidingUpPanelLayout, under
 * a FrameLayout root. bind finds the map first, then hands the panel_station_details view to
 * PanelStationDetailsBinding.bind, and finally finds the sliding layout. It throws through
 * missingId at the first absent id. There is no inflate method; HomeBinding.bind supplies the root
 * from its panel_map_container view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.res.ResourceIds;

/**
 * {@link ViewBinding} for the map panel with its sliding station details.
 */
public final class SlidingMapPanelBinding
        implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MapView map;

    /**
     * A sub-binding whose root is the LinearLayout found under panel_station_details.
     */
    @NonNull
    public final PanelStationDetailsBinding stationDetailsPanel;

    @NonNull
    public final SlidingUpPanelLayout slidingLayout;

    public SlidingMapPanelBinding(@NonNull final FrameLayout rootView, @NonNull final MapView map, @NonNull final PanelStationDetailsBinding stationDetailsPanel, @NonNull final SlidingUpPanelLayout slidingLayout) {
        this.rootView = rootView;
        this.map = map;
        this.stationDetailsPanel = stationDetailsPanel;
        this.slidingLayout = slidingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SlidingMapPanelBinding bind(@NonNull final View rootView) {
        // The map field is found through the id panel_map_content.
        final MapView map = (MapView) ViewBindings.findChildViewById(rootView, ResourceIds.panel_map_content);
        if (map == null) {
            throw missingId(ResourceIds.panel_map_content, rootView);
        }
        final PanelStationDetailsBinding stationDetailsPanel;
        final View panelStationDetails = ViewBindings.findChildViewById(rootView, ResourceIds.panel_station_details);
        if (panelStationDetails != null) {
            // The nested bind runs, and may throw for its own image or title ids, before
            // sliding_layout is looked up.
            stationDetailsPanel = PanelStationDetailsBinding.bind(panelStationDetails);
            final SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView, ResourceIds.sliding_layout);
            if (slidingLayout != null) {
                // The FrameLayout cast of the root happens only after all three parts were
                // resolved.
                return new SlidingMapPanelBinding((FrameLayout) rootView, map, stationDetailsPanel, slidingLayout);
            }
            throw missingId(ResourceIds.sliding_layout, rootView);
        }
        throw missingId(ResourceIds.panel_station_details, rootView);
    }

    /**
     * Builds the exception for the caller to throw. The message carries the resource name of the
     * absent id.
     */
    private static NullPointerException missingId(final int id, @NonNull final View rootView) {
        final String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
