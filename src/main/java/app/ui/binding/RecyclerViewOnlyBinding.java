/*
 * Wraps a layout whose root is itself a RecyclerView: bind does no lookup, casts the given view
 * and stores it as both root and list, so the two fields are always the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Binding для макета, состоящего только из одного RecyclerView в качестве корня.
 */
public final class RecyclerViewOnlyBinding implements ViewBinding {
    @NonNull public final RecyclerView root;
    @NonNull public final RecyclerView list;

    public RecyclerViewOnlyBinding(@NonNull RecyclerView root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerViewOnlyBinding bind(@NonNull View rootView) {
        // Null fails here with a message naming rootView, before the cast; a root that is not a
        // RecyclerView fails with ClassCastException on the next line.
        Objects.requireNonNull(rootView, "rootView");
        RecyclerView list = (RecyclerView) rootView;
        return new RecyclerViewOnlyBinding(list, list);
    }
}
