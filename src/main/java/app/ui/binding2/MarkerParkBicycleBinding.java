/*
 * Binds the park bicycle marker: inflate builds marker_park_bicycle, and bind keeps its background
 * image with the ConstraintLayout root. It matches the bus-lines marker binding except for the
 * layout it inflates.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarkerParkBicycleBinding implements ViewBinding {
    public final ImageView backgroundImage;
    public final ConstraintLayout rootView;

    public MarkerParkBicycleBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.backgroundImage = imageView;
    }

    public static MarkerParkBicycleBinding bind(View view) {
        // Only im_background is required, so its name is thrown directly when the lookup returns
        // null.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.im_background);
        if (imageView != null) {
            // The root must be a ConstraintLayout, or the cast throws.
            return new MarkerParkBicycleBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.im_background)));
    }

    public static MarkerParkBicycleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MarkerParkBicycleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; z true adds the view to viewGroup afterwards and then needs
        // viewGroup non-null.
        View inflated = layoutInflater.inflate(R.layout.marker_park_bicycle, viewGroup, false);
        if (z) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
