/*
 * Wraps one row of the map filter checklist: inflate builds map_filters_checklist_item, and bind
 * looks up two images and a text view in turn and keeps them with the RelativeLayout root. Fields
 * are named differently from the ids they come from: checkIcon is chkIos and filerIcon is
 * filerDrawable.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapFiltersChecklistItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView checkIcon;
    public final ImageView filerIcon;
    public final TextView filerName;

    public MapFiltersChecklistItemBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.rootView = relativeLayout;
        this.checkIcon = imageView;
        this.filerIcon = imageView2;
        this.filerName = textView;
    }

    public static MapFiltersChecklistItemBinding bind(View view) {
        // i is moved to each id just before its lookup, so a null result throws with that id's
        // resource name; for example, a missing filerName gives the message for filerName after
        // both images were found.
        int i = R.id.chkIos;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.chkIos);
        if (imageView != null) {
            i = R.id.filerDrawable;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.filerDrawable);
            if (imageView2 != null) {
                i = R.id.filerName;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.filerName);
                if (textView != null) {
                    // The root cast needs a RelativeLayout; any other root type throws
                    // ClassCastException instead of the missing-view message.
                    return new MapFiltersChecklistItemBinding((RelativeLayout) view, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MapFiltersChecklistItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflated = layoutInflater.inflate(R.layout.map_filters_checklist_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
