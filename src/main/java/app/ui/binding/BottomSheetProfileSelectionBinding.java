/*
 * Gives typed access to the profile-selection bottom sheet: an add button, a close icon, the
 * profile list and a title inside a ConstraintLayout root. bind resolves the four children by ID
 * in order and stops at the first missing one. inflate builds the layout detached, attaches it to
 * parent if asked, then runs bind. All references are final, so the binding describes one inflated
 * tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * Binding для {@code fragment_bottom_sheet_profile_selection.xml}.
 */
public final class BottomSheetProfileSelectionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button addProfileButton;

    /**
     * Typed as ImageView; the view under btnClosePopup must be an ImageView or a subclass, or bind
     * fails on the cast.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView profilesList;

    @NonNull
    public final TextView titleView;

    public BottomSheetProfileSelectionBinding(
            @NonNull ConstraintLayout root,
            @NonNull Button addProfileButton,
            @NonNull ImageView closeButton,
            @NonNull RecyclerView profilesList,
            @NonNull TextView titleView) {
        this.root = root;
        this.addProfileButton = addProfileButton;
        this.closeButton = closeButton;
        this.profilesList = profilesList;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetProfileSelectionBinding bind(@NonNull View rootView) {
        // The order of lookups decides which ID the exception reports: with both addProfileButton
        // and txtPopupTitle absent, the message names addProfileButton.
        int id = ResourceIds.addProfileButton;
        Button addProfileButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (addProfileButton == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.btnClosePopup;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.other_profiles;
        RecyclerView profilesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (profilesList == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.txtPopupTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missing(rootView, id);
        }

        // rootView is cast here rather than at the start, so a wrong root type is reported only
        // after all four children were found.
        return new BottomSheetProfileSelectionBinding(
                (ConstraintLayout) rootView,
                addProfileButton,
                closeButton,
                profilesList,
                titleView);
    }

    @NonNull
    public static BottomSheetProfileSelectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false, so the view gets parent-based layout parameters but
        // no parent yet.
        View view = inflater.inflate(
                LayoutResources.fragment_bottom_sheet_profile_selection, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View root, int id) {
        // The ID must be known to the root's Resources for this name lookup to succeed.
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
