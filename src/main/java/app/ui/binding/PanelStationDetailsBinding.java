/*
 * Binds a station details panel: an image, a title and the root LinearLayout, which is also
 * exposed as detailsContainer. bind finds the image and title below the root and throws through
 * missingId at the first absent one. SlidingMapPanelBinding.bind calls it for its nested panel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * {@link ViewBinding} for the station details panel.
 */
public final class PanelStationDetailsBinding
        implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * When built by bind, this is the same object as rootView, so changes through either field
     * affect one view.
     */
    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Performs no checks. Callers other than bind may pass different objects for rootView and
     * detailsContainer.
     */
    public PanelStationDetailsBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView image, @NonNull final LinearLayout detailsContainer, @NonNull final AppCompatTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.detailsContainer = detailsContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PanelStationDetailsBinding bind(@NonNull final View rootView) {
        // The image is looked up before the title, so when both are absent the image id is the one
        // reported.
        final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.panel_station_details_image);
        if (image == null) {
            throw missingId(ResourceIds.panel_station_details_image, rootView);
        }
        // The root view itself is the details container.
        final LinearLayout detailsContainer = (LinearLayout) rootView;
        final AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ResourceIds.panel_station_details_title);
        if (title == null) {
            throw missingId(ResourceIds.panel_station_details_title, rootView);
        }
        // The root is cast again for the rootView argument. Both casts are to LinearLayout, so
        // both succeed or both fail.
        return new PanelStationDetailsBinding((LinearLayout) rootView, image, detailsContainer, title);
    }

    /**
     * Builds the exception for the caller to throw, naming the absent resource in its message.
     */
    private static NullPointerException missingId(final int id, @NonNull final View rootView) {
        final String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
