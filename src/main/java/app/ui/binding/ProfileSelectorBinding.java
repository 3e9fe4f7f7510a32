/*
 * Binds the profile selector layout: a CoordinatorLayout root holding one RecyclerView found under
 * rv_profile_selector. bind throws with that ID's resource name if the list is absent, and casts
 * the root only after the lookup succeeds. inflate builds the view detached, adds it to parent
 * when asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * Binding для {@code fragment_profile_selector.xml}.
 */
public final class ProfileSelectorBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull
    public final RecyclerView profileSelectorList;

    public ProfileSelectorBinding(@NonNull CoordinatorLayout root, @NonNull RecyclerView profileSelectorList) {
        this.root = root;
        this.profileSelectorList = profileSelectorList;
    }

    @NonNull
    @Override public CoordinatorLayout getRoot() { return root; }

    @NonNull
    public static ProfileSelectorBinding bind(@NonNull View rootView) {
        int id = ResourceIds.rv_profile_selector;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        // This single lookup is the only missing-view failure; a root of another type fails on the
        // cast below with ClassCastException.
        if (list == null) throw missing(rootView, id);
        return new ProfileSelectorBinding((CoordinatorLayout) rootView, list);
    }

    @NonNull
    public static ProfileSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View v = inflater.inflate(LayoutResources.fragment_profile_selector, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    private static NullPointerException missing(View v, int id) {
        String name = v.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
