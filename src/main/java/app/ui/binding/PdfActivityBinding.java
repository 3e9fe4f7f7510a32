/*
 * Binds the activity_pdf layout: a LinearLayout root holding a FrameLayout container and a
 * Toolbar. inflate creates the tree and bind looks up both children by id. If either is missing,
 * bind throws a NullPointerException naming the first one missing, checking container before
 * toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class PdfActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * The FrameLayout found by id container; the binding only exposes it and puts nothing into it.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Toolbar toolbar;

    public PdfActivityBinding(@NonNull LinearLayout root, @NonNull FrameLayout container,
                              @NonNull Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PdfActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfActivityBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.activity_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Both children were found; rootView must be a LinearLayout for the cast.
            return new PdfActivityBinding((LinearLayout) rootView, container, toolbar);
        }
        // If container is missing, id still holds ResourceIds.container even when toolbar is also
        // absent, because the second lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
