/*
 * Binds the fragment_tutorials_selection layout: a ConstraintLayout root holding two parallel
 * cards, each with its own icon, arrow, title and description views. inflate creates the tree and
 * passes it to bind. bind resolves all ten children by id and either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class TutorialsSelectionBinding implements ViewBinding {
    /**
     * The inflated root; bind gets it by casting rootView, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The cv_first card. Its arrow, icon, title and description are separate fields rather than
     * being reached through the card.
     */
    @NonNull
    public final CardView firstCard;

    @NonNull
    public final CardView secondCard;

    @NonNull
    public final ImageView firstArrow;

    @NonNull
    public final ImageView secondArrow;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final AppCompatTextView firstDescription;

    @NonNull
    public final AppCompatTextView secondDescription;

    @NonNull
    public final AppCompatTextView firstTitle;

    @NonNull
    public final AppCompatTextView secondTitle;

    public TutorialsSelectionBinding(@NonNull ConstraintLayout root, @NonNull CardView firstCard,
                                     @NonNull CardView secondCard, @NonNull ImageView firstArrow,
                                     @NonNull ImageView secondArrow, @NonNull ImageView firstIcon,
                                     @NonNull ImageView secondIcon,
                                     @NonNull AppCompatTextView firstDescription,
                                     @NonNull AppCompatTextView secondDescription,
                                     @NonNull AppCompatTextView firstTitle,
                                     @NonNull AppCompatTextView secondTitle) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstArrow = firstArrow;
        this.secondArrow = secondArrow;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstDescription = firstDescription;
        this.secondDescription = secondDescription;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TutorialsSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent only supplies layout parameters here. Attachment happens through the explicit
        // addView below, so bind gets the new root. parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(LayoutResources.fragment_tutorials_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialsSelectionBinding bind(@NonNull View rootView) {
        // Kept outside the block so the failing id survives the break.
        int id;
        // Lookups go card, arrow, icon, description, title, each first then second. The first null
        // in that order decides which id is reported.
        missingId: {
            id = ResourceIds.cv_first;
            CardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = ResourceIds.cv_second;
            CardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = ResourceIds.iv_arrow_right_first;
            ImageView firstArrow = ViewBindings.findChildViewById(rootView, id);
            if (firstArrow == null) {
                break missingId;
            }

            id = ResourceIds.iv_arrow_right_second;
            ImageView secondArrow = ViewBindings.findChildViewById(rootView, id);
            if (secondArrow == null) {
                break missingId;
            }

            id = ResourceIds.iv_first;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = ResourceIds.iv_second;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = ResourceIds.tv_desc_first;
            AppCompatTextView firstDescription = ViewBindings.findChildViewById(rootView, id);
            if (firstDescription == null) {
                break missingId;
            }

            id = ResourceIds.tv_desc_second;
            AppCompatTextView secondDescription = ViewBindings.findChildViewById(rootView, id);
            if (secondDescription == null) {
                break missingId;
            }

            id = ResourceIds.tv_title_first;
            AppCompatTextView firstTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstTitle == null) {
                break missingId;
            }

            id = ResourceIds.tv_title_second;
            AppCompatTextView secondTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondTitle == null) {
                break missingId;
            }

            // All ten children were found; rootView must be a ConstraintLayout or the cast throws
            // ClassCastException.
            return new TutorialsSelectionBinding((ConstraintLayout) rootView, firstCard, secondCard,
                    firstArrow, secondArrow, firstIcon, secondIcon, firstDescription, secondDescription,
                    firstTitle, secondTitle);
        }
        // Example: if cv_first and cv_second exist but iv_arrow_right_first does not, id equals
        // ResourceIds.iv_arrow_right_first here, and its resource name ends up in the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
