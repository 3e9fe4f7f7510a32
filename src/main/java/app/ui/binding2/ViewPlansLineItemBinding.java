/*
 * Binds one line entry of the plans list: inflate builds view_plans_line_item, and bind looks up a
 * Group, three icons, a ProgressBar and two labels in a fixed order. There is no single-argument
 * inflate, so callers always pass a parent and the attach flag. The first view not found aborts
 * the bind with a NullPointerException naming its id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPlansLineItemBinding implements ViewBinding {
    public final ImageView checkIcon;
    public final ImageView displayPlanIcon;
    public final Group group;
    public final TextView lineIdText;
    public final TextView planNameText;
    public final ImageView planDownloadIcon;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;

    /**
     * The three images arrive as the download, check and display-plan icons in that order, and the
     * two texts as line id then plan name; bind must keep this order.
     */
    public ViewPlansLineItemBinding(ConstraintLayout constraintLayout, Group group, ImageView imageView, ImageView imageView2, ImageView imageView3, ProgressBar progressBar, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.group = group;
        this.planDownloadIcon = imageView;
        this.checkIcon = imageView2;
        this.displayPlanIcon = imageView3;
        this.progressBar = progressBar;
        this.lineIdText = textView;
        this.planNameText = textView2;
    }

    public static ViewPlansLineItemBinding bind(View view) {
        // i tracks the id of each lookup; for example, with the group and all three icons found
        // but no progressBar, i holds progressBar when the throw is reached.
        int i = R.id.group_line_downloaded;
        Group group = (Group) ViewBindings.findChildViewById(view, R.id.group_line_downloaded);
        if (group != null) {
            i = R.id.img_plan_download;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_plan_download);
            if (imageView != null) {
                i = R.id.iv_check;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_check);
                if (imageView2 != null) {
                    i = R.id.iv_display_plan;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_display_plan);
                    if (imageView3 != null) {
                        i = R.id.progressBar;
                        // This looks up progressBar with a capital B, while the reseau item looks
                        // up progressbar, so the two layouts use different ids for their progress
                        // bars.
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            i = R.id.tv_line_id;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_line_id);
                            if (textView != null) {
                                i = R.id.tv_plan_name;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_plan_name);
                                if (textView2 != null) {
                                    // The root must be a ConstraintLayout, or the cast throws
                                    // ClassCastException.
                                    return new ViewPlansLineItemBinding((ConstraintLayout) view, group, imageView, imageView2, imageView3, progressBar, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewPlansLineItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // When z is true the view is added to viewGroup after inflation, so viewGroup must then be
        // non-null.
        View inflated = layoutInflater.inflate(R.layout.view_plans_line_item, viewGroup, false);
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
