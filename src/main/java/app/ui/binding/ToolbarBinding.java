/*
 * Binds a ConstraintLayout that holds a text view, a content frame, three image views, back and
 * filter buttons, a circular profile image and a Toolbar. There is no inflate;
 * BaseActivityBinding.bind calls bind on its activity_base_main child, so these views are resolved
 * as part of that larger binding. All nine ids must exist below the root, otherwise binding stops
 * with a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import app.res.ResourceIds;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView activityToolbarText;

    /**
     * base_content_frame is found inside this layout, so callers reach it through
     * BaseActivityBinding.toolbarBinding, not through BaseActivityBinding directly.
     */
    @NonNull
    public final FrameLayout baseContentFrame;

    @NonNull
    public final ImageView docInfoButton;

    @NonNull
    public final ImageView btnUserLogout;

    @NonNull
    public final ImageView fabMapAccess;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnSwitchProfile;

    /**
     * A CircleImageView from the de.hdodenhof library. The imgUserProfile view must be of that
     * class, or the assignment from findChildViewById fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView imgUserProfile;

    @NonNull
    public final Toolbar toolbarForTickets;

    public ToolbarBinding(@NonNull ConstraintLayout root,
                          @NonNull AppCompatTextView toolbarText,
                          @NonNull FrameLayout baseContentFrame,
                          @NonNull ImageView docInfoButton,
                          @NonNull ImageView userLogoutButton,
                          @NonNull ImageView fabMapAccess, @NonNull ImageButton headerPictoBack,
                          @NonNull ImageButton headerPictoFilter,
                          @NonNull CircleImageView userProfileImage,
                          @NonNull Toolbar ticketsToolbar) {
        this.root = root;
        this.activityToolbarText = toolbarText;
        this.baseContentFrame = baseContentFrame;
        this.docInfoButton = docInfoButton;
        this.btnUserLogout = userLogoutButton;
        this.fabMapAccess = fabMapAccess;
        this.btnBack = headerPictoBack;
        this.btnSwitchProfile = headerPictoFilter;
        this.imgUserProfile = userProfileImage;
        this.toolbarForTickets = ticketsToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the order below. If both header_picto_back and toolbar_for_tickets are
        // missing, the break happens at header_picto_back, and only that name appears in the
        // message.
        missingId: {
            id = ResourceIds.activity_toolbar_text;
            AppCompatTextView toolbarText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }

            id = ResourceIds.base_content_frame;
            FrameLayout baseContentFrame = ViewBindings.findChildViewById(rootView, id);
            if (baseContentFrame == null) {
                break missingId;
            }

            id = ResourceIds.btn_doc_info;
            ImageView docInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (docInfoButton == null) {
                break missingId;
            }

            id = ResourceIds.btn_user_logout;
            ImageView userLogoutButton = ViewBindings.findChildViewById(rootView, id);
            if (userLogoutButton == null) {
                break missingId;
            }

            id = ResourceIds.fab_map_access;
            ImageView fabMapAccess = ViewBindings.findChildViewById(rootView, id);
            if (fabMapAccess == null) {
                break missingId;
            }

            id = ResourceIds.header_picto_back;
            ImageButton headerPictoBack = ViewBindings.findChildViewById(rootView, id);
            if (headerPictoBack == null) {
                break missingId;
            }

            id = ResourceIds.header_picto_filter;
            ImageButton headerPictoFilter = ViewBindings.findChildViewById(rootView, id);
            if (headerPictoFilter == null) {
                break missingId;
            }

            id = ResourceIds.imgUserProfile;
            CircleImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileImage == null) {
                break missingId;
            }

            id = ResourceIds.toolbar_for_tickets;
            Toolbar ticketsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsToolbar == null) {
                break missingId;
            }

            // Reached only when all nine views were found; the root must be a ConstraintLayout for
            // this cast.
            return new ToolbarBinding((ConstraintLayout) rootView, toolbarText, baseContentFrame,
                    docInfoButton, userLogoutButton, fabMapAccess, headerPictoBack, headerPictoFilter,
                    userProfileImage, ticketsToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
