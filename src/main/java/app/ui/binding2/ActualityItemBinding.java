/*
 * Binds an already inflated actuality item view; there is no inflate here, so the caller must
 * supply a view holding every required id. bind checks a Group, five icons and five labels in a
 * fixed order and builds a holder whose rootView and contentLayout are the same ConstraintLayout.
 * Any absent view stops the bind with a NullPointerException naming the first missing id, so a
 * layout edit that drops or renames one of these ids makes every bind of this item fail.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActualityItemBinding implements ViewBinding {
    public final ImageView actualityIcon;
    public final TextView actualityText;
    public final ConstraintLayout contentLayout;
    public final ImageView favorisIcon;
    public final TextView favorisText;
    public final Group group;
    public final ImageView itinerairesIcon;
    public final TextView itinerairesText;
    public final ImageView telvaLixIcon;
    public final TextView nextPassagesText;
    public final ConstraintLayout rootView;
    public final ImageView traficIcon;
    public final TextView traficText;

    /**
     * Argument order differs from field order: group comes second, then the five icons, then the
     * content layout, then the five texts, and bind relies on exactly this order when it calls.
     */
    public ActualityItemBinding(ConstraintLayout constraintLayout, Group group, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.group = group;
        this.actualityIcon = imageView;
        this.favorisIcon = imageView2;
        this.itinerairesIcon = imageView3;
        this.telvaLixIcon = imageView4;
        this.traficIcon = imageView5;
        // bind passes the root view here as well, so contentLayout and rootView point at the same
        // object.
        this.contentLayout = constraintLayout2;
        this.actualityText = textView;
        this.favorisText = textView2;
        this.itinerairesText = textView3;
        this.nextPassagesText = textView4;
        this.traficText = textView5;
    }

    public static ActualityItemBinding bind(View view) {
        // i follows the lookups so the exception names the view that was missing; for example, if
        // all five icons and tv_actuality are found but tv_favoris is not, i holds tv_favoris when
        // the throw is reached.
        int i = R.id.group_actuality;
        Group group = (Group) ViewBindings.findChildViewById(view, R.id.group_actuality);
        if (group != null) {
            i = R.id.iv_actuality;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_actuality);
            if (imageView != null) {
                i = R.id.iv_favoris;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_favoris);
                if (imageView2 != null) {
                    i = R.id.iv_itineraires;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_itineraires);
                    if (imageView3 != null) {
                        i = R.id.iv_next_passage;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_next_passage);
                        if (imageView4 != null) {
                            i = R.id.iv_trafic;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_trafic);
                            if (imageView5 != null) {
                                // The root is cast only after all icons are found and before the
                                // labels are checked; a root that is not a ConstraintLayout throws
                                // ClassCastException here, never the missing-view message.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                i = R.id.tv_actuality;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_actuality);
                                if (textView != null) {
                                    i = R.id.tv_favoris;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_favoris);
                                    if (textView2 != null) {
                                        i = R.id.tv_itineraires;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_itineraires);
                                        if (textView3 != null) {
                                            i = R.id.tv_next_passages;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_next_passages);
                                            if (textView4 != null) {
                                                i = R.id.tv_trafic;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_trafic);
                                                if (textView5 != null) {
                                                    // constraintLayout is passed twice, filling both
                                                    // rootView and contentLayout.
                                                    return new ActualityItemBinding(constraintLayout, group, imageView, imageView2, imageView3, imageView4, imageView5, constraintLayout, textView, textView2, textView3, textView4, textView5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the integer id held in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
