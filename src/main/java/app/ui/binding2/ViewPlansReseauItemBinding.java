/*
 * Binds one item of view_plans_reseau_item: inflate builds the layout, and bind finds a Group,
 * four icons, a ProgressBar and a label, failing on the first missing one with a
 * NullPointerException naming its id. Compared with the line item binding it adds a PDF icon, has
 * no line id label and uses the group_network_downloaded and progressbar ids.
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

public final class ViewPlansReseauItemBinding implements ViewBinding {
    public final ImageView checkIcon;
    public final ImageView displayPlanIcon;
    public final Group group;
    public final TextView planNameText;
    public final ImageView planDownloadIcon;
    public final ImageView planPdfIcon;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;

    /**
     * The images map in order to the download, PDF, check and display-plan icons; all four share
     * the ImageView type, so swapped arguments in bind would compile and silently misassign them.
     */
    public ViewPlansReseauItemBinding(ConstraintLayout constraintLayout, Group group, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ProgressBar progressBar, TextView textView) {
        this.rootView = constraintLayout;
        this.group = group;
        this.planDownloadIcon = imageView;
        this.planPdfIcon = imageView2;
        this.checkIcon = imageView3;
        this.displayPlanIcon = imageView4;
        this.progressBar = progressBar;
        this.planNameText = textView;
    }

    public static ViewPlansReseauItemBinding bind(View view) {
        // i holds the id of the current lookup; for example, if img_plan_pdf is absent after the
        // group and the download icon are found, i is img_plan_pdf and that name is thrown.
        int i = R.id.group_network_downloaded;
        Group group = (Group) ViewBindings.findChildViewById(view, R.id.group_network_downloaded);
        if (group != null) {
            i = R.id.img_plan_download;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_plan_download);
            if (imageView != null) {
                i = R.id.img_plan_pdf;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.img_plan_pdf);
                if (imageView2 != null) {
                    i = R.id.iv_check;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_check);
                    if (imageView3 != null) {
                        i = R.id.iv_display_plan;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_display_plan);
                        if (imageView4 != null) {
                            // Lowercase progressbar is a different id from the progressBar used by
                            // the line item layout.
                            i = R.id.progressbar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressbar);
                            if (progressBar != null) {
                                i = R.id.tv_plan_name;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_plan_name);
                                if (textView != null) {
                                    // The root view is cast last; a root that is not a
                                    // ConstraintLayout throws ClassCastException.
                                    return new ViewPlansReseauItemBinding((ConstraintLayout) view, group, imageView, imageView2, imageView3, imageView4, progressBar, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewPlansReseauItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z true adds the view to viewGroup after inflation, so viewGroup must not be null in that
        // case.
        View inflated = layoutInflater.inflate(R.layout.view_plans_reseau_item, viewGroup, false);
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
