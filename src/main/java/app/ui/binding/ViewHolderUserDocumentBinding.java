/*
 * Binds the view_holder_user_document layout, a ConstraintLayout root with a status image, status
 * text, document text and expiry text. inflate builds the tree and bind resolves the four children
 * by id, throwing with the missing id's name if any is absent. The root is stored twice, as root
 * and as layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class ViewHolderUserDocumentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The same object as root: bind passes the cast rootView for both parameters, so there is no
     * separate layout child to look up.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView documentStatusImageView;

    @NonNull
    public final TextView documentStatusTextView;

    @NonNull
    public final TextView documentTextView;

    @NonNull
    public final TextView expireTextView;

    public ViewHolderUserDocumentBinding(@NonNull ConstraintLayout root,
                                         @NonNull ConstraintLayout layout,
                                         @NonNull ImageView documentStatusImage,
                                         @NonNull TextView documentStatusText,
                                         @NonNull TextView documentText, @NonNull TextView expireText) {
        this.root = root;
        this.container = layout;
        this.documentStatusImageView = documentStatusImage;
        this.documentStatusTextView = documentStatusText;
        this.documentTextView = documentText;
        this.expireTextView = expireText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewHolderUserDocumentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // parent only supplies layout parameters; attachment happens through addView when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(LayoutResources.view_holder_user_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHolderUserDocumentBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException even when all children exist.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        int id;
        // On a null lookup the break skips the constructor, and id still names the missing view;
        // for example, ResourceIds.expireTextView if only the last lookup fails.
        missingId: {
            id = ResourceIds.documentStatusImageView;
            ImageView documentStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (documentStatusImage == null) {
                break missingId;
            }

            id = ResourceIds.documentStatusTextView;
            TextView documentStatusText = ViewBindings.findChildViewById(rootView, id);
            if (documentStatusText == null) {
                break missingId;
            }

            id = ResourceIds.documentTextView;
            TextView documentText = ViewBindings.findChildViewById(rootView, id);
            if (documentText == null) {
                break missingId;
            }

            id = ResourceIds.expireTextView;
            TextView expireText = ViewBindings.findChildViewById(rootView, id);
            if (expireText == null) {
                break missingId;
            }

            return new ViewHolderUserDocumentBinding(layout, layout,
                    documentStatusImage, documentStatusText, documentText, expireText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
