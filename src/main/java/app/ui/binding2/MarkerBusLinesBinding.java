/*
 * Binds the bus-lines marker: inflate builds marker_bus_lines, and bind keeps its background image
 * beside the ConstraintLayout root.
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

public final class MarkerBusLinesBinding implements ViewBinding {
    public final ImageView backgroundImage;
    public final ConstraintLayout rootView;

    public MarkerBusLinesBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.backgroundImage = imageView;
    }

    public static MarkerBusLinesBinding bind(View view) {
        // With a single required view there is no id tracking; a null lookup throws with the name
        // of im_background directly.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.im_background);
        if (imageView != null) {
            // A root that is not a ConstraintLayout throws ClassCastException here instead.
            return new MarkerBusLinesBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.im_background)));
    }

    public static MarkerBusLinesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MarkerBusLinesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false; z true adds the view afterwards and needs a non-null
        // viewGroup, while the one-argument inflate passes null and false.
        View inflated = layoutInflater.inflate(R.layout.marker_bus_lines, viewGroup, false);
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
