/*
 * Holds the bicycle marker view: inflate builds marker_bicycler, and bind finds the background
 * image and the AppCompatTextView count label under the ConstraintLayout root. Binding fails with
 * a NullPointerException naming the first id that is not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarkerBicyclerBinding implements ViewBinding {
    public final ImageView backgroundImage;
    public final AppCompatTextView countText;
    public final ConstraintLayout rootView;

    public MarkerBicyclerBinding(ConstraintLayout constraintLayout, ImageView imageView, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.backgroundImage = imageView;
        this.countText = appCompatTextView;
    }

    public static MarkerBicyclerBinding bind(View view) {
        // i moves from im_background to tv_count as lookups succeed, so with the image present and
        // the count label absent the message names tv_count.
        int i = R.id.im_background;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.im_background);
        if (imageView != null) {
            i = R.id.tv_count;
            // The label must be an AppCompatTextView, not just a TextView, or the cast throws
            // ClassCastException.
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_count);
            if (appCompatTextView != null) {
                return new MarkerBicyclerBinding((ConstraintLayout) view, imageView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MarkerBicyclerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MarkerBicyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is added to viewGroup only when z is true, which then needs viewGroup non-null;
        // the single-argument inflate passes null and false.
        View inflated = layoutInflater.inflate(R.layout.marker_bicycler, viewGroup, false);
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
