/*
 * Wraps a layout made of one view with no children to look up: bind performs no ID search and
 * stores the given view as both root and view, so the two fields always refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Binding для макета, состоящего только из одной корневой вьюхи.
 */
public final class RootOnlyBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final View view;

    public RootOnlyBinding(@NonNull View root, @NonNull View view) {
        this.root = root;
        this.view = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RootOnlyBinding bind(@NonNull View rootView) {
        // Fails fast with a NullPointerException naming rootView rather than storing null.
        Objects.requireNonNull(rootView, "rootView");
        return new RootOnlyBinding(rootView, rootView);
    }
}
