/*
 * Binds the profile deletion screen: a confirm button, a constraint Group, a round photo, the main
 * layout, a networks list and five text views, all below a NestedScrollView root. bind resolves
 * the ten children by ID in a fixed order and throws on the first missing one. It casts the root
 * partway through, after rv_networks and before tv_applications. The root fills both root and
 * scrollView, so the two fields are one object. inflate builds the layout detached, attaches it
 * when asked and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * Binding для {@code fragment_profile_deletion.xml}.
 */
public final class ProfileDeletionBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final Button confirmDeletionButton;

    /**
     * Found by ID like the other children; the view under group_listItem must be a
     * ConstraintLayout Group or bind fails on the cast.
     */
    @NonNull
    public final Group listItemGroup;

    @NonNull
    public final CircleImageView photoView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final RecyclerView networksList;

    /**
     * Same instance as root; no lookup by ID fills it.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView applicationsText;

    @NonNull
    public final TextView applicationsAndShopText;

    @NonNull
    public final TextView deletionListText;

    @NonNull
    public final TextView fullNameText;

    @NonNull
    public final TextView withdrawalPeriodText;

    public ProfileDeletionBinding(
            @NonNull NestedScrollView root,
            @NonNull Button confirmDeletionButton,
            @NonNull Group listItemGroup,
            @NonNull CircleImageView photoView,
            @NonNull ConstraintLayout mainLayout,
            @NonNull RecyclerView networksList,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView applicationsText,
            @NonNull TextView applicationsAndShopText,
            @NonNull TextView deletionListText,
            @NonNull TextView fullNameText,
            @NonNull TextView withdrawalPeriodText) {
        this.root = root;
        this.confirmDeletionButton = confirmDeletionButton;
        this.listItemGroup = listItemGroup;
        this.photoView = photoView;
        this.mainLayout = mainLayout;
        this.networksList = networksList;
        this.scrollView = scrollView;
        this.applicationsText = applicationsText;
        this.applicationsAndShopText = applicationsAndShopText;
        this.deletionListText = deletionListText;
        this.fullNameText = fullNameText;
        this.withdrawalPeriodText = withdrawalPeriodText;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ProfileDeletionBinding bind(@NonNull View rootView) {
        // Check order sets which ID is reported: if btn_confirm_deletion and tv_fullName are both
        // absent, the message names btn_confirm_deletion.
        int id = ResourceIds.btn_confirm_deletion;
        Button confirmDeletionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (confirmDeletionButton == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.group_listItem;
        Group listItemGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (listItemGroup == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.iv_photo;
        CircleImageView photoView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (photoView == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.main_layout;
        ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (mainLayout == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.rv_networks;
        RecyclerView networksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (networksList == null) {
            throw missing(rootView, id);
        }

        // The cast sits between lookups, so a root that is not a NestedScrollView fails only after
        // the first five children were found, and before the text views are checked.
        NestedScrollView scrollView = (NestedScrollView) rootView;

        id = ResourceIds.tv_applications;
        TextView applicationsText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (applicationsText == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.tv_applicationsAndShop;
        TextView applicationsAndShopText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (applicationsAndShopText == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.tv_deletionList;
        TextView deletionListText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (deletionListText == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.tv_fullName;
        TextView fullNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (fullNameText == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.tv_withDrawalPeriod;
        TextView withdrawalPeriodText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (withdrawalPeriodText == null) {
            throw missing(rootView, id);
        }

        // scrollView is passed first and again in seventh place, so root and scrollView share it.
        return new ProfileDeletionBinding(
                scrollView,
                confirmDeletionButton,
                listItemGroup,
                photoView,
                mainLayout,
                networksList,
                scrollView,
                applicationsText,
                applicationsAndShopText,
                deletionListText,
                fullNameText,
                withdrawalPeriodText);
    }

    @NonNull
    public static ProfileDeletionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutResources.fragment_profile_deletion, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View root, int id) {
        // Converts the numeric ID into its full resource name so the exception points at the
        // layout entry.
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
