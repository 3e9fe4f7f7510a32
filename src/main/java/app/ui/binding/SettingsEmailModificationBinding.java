/*
 * Gives typed access to the email-change settings screen under a NestedScrollView root: a save
 * button, a CoordinatorLayout, three edit fields with their three TextInputLayout wrappers, a
 * password container and two text views. bind checks the eleven ids one at a time inside nested if
 * blocks, and each else branch throws the missingId exception for the id tested at its depth.
 * inflate inflates fragment_settings_email_modification and hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * {@link ViewBinding} for {@code fragment_settings_email_modification.xml}.
 */
public final class SettingsEmailModificationBinding
        implements ViewBinding {
    /**
     * The view passed to bind, cast to NestedScrollView; getRoot returns it.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final Button saveButton;

    /**
     * A CoordinatorLayout found below the root, distinct from rootView itself.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * The ids et_email, et_password, input_email and btn_save are also used by
     * IncompleteProfileBinding. Each lookup searches only below the given root, so the same id
     * names a different view in each layout.
     */
    @NonNull
    public final TextInputEditText emailEdit;

    @NonNull
    public final TextInputEditText emailConfirmEdit;

    @NonNull
    public final TextInputEditText passwordEdit;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout emailConfirmLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    /**
     * Found through the id layout_password and typed as LinearLayout. It is held apart from
     * passwordLayout, which is a TextInputLayout.
     */
    @NonNull
    public final LinearLayout passwordContainer;

    @NonNull
    public final TextView currentEmailText;

    @NonNull
    public final TextView reminderEmailText;

    /**
     * Stores all twelve arguments as given. Nothing here checks for null; bind does that before
     * calling.
     */
    public SettingsEmailModificationBinding(@NonNull final NestedScrollView rootView, @NonNull final Button saveButton, @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final TextInputEditText emailEdit, @NonNull final TextInputEditText emailConfirmEdit, @NonNull final TextInputEditText passwordEdit, @NonNull final TextInputLayout emailLayout, @NonNull final TextInputLayout emailConfirmLayout, @NonNull final TextInputLayout passwordLayout, @NonNull final LinearLayout passwordContainer, @NonNull final TextView currentEmailText, @NonNull final TextView reminderEmailText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.coordinatorLayout = coordinatorLayout;
        this.emailEdit = emailEdit;
        this.emailConfirmEdit = emailConfirmEdit;
        this.passwordEdit = passwordEdit;
        this.emailLayout = emailLayout;
        this.emailConfirmLayout = emailConfirmLayout;
        this.passwordLayout = passwordLayout;
        this.passwordContainer = passwordContainer;
        this.currentEmailText = currentEmailText;
        this.reminderEmailText = reminderEmailText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Lookups follow field declaration order, so the first absent id in that order is the one
     * reported. A view of the wrong class instead raises ClassCastException at its cast.
     */
    @NonNull
    public static SettingsEmailModificationBinding bind(@NonNull final View rootView) {
        final Button saveButton;
        final CoordinatorLayout coordinatorLayout;
        final TextInputEditText emailEdit;
        final TextInputEditText emailConfirmEdit;
        final TextInputEditText passwordEdit;
        final TextInputLayout emailLayout;
        final TextInputLayout emailConfirmLayout;
        final TextInputLayout passwordLayout;
        final LinearLayout passwordContainer;
        final TextView currentEmailText;
        final TextView reminderEmailText;
        // findChildViewById returns null for an absent id, and the matching else branch at the
        // same depth turns that into an exception.
        saveButton = (Button)ViewBindings.findChildViewById(rootView, ResourceIds.btn_save);
        if (saveButton != null) {
            coordinatorLayout = (CoordinatorLayout)ViewBindings.findChildViewById(rootView, ResourceIds.coordinator_layout);
            if (coordinatorLayout != null) {
                emailEdit = (TextInputEditText)ViewBindings.findChildViewById(rootView, ResourceIds.et_email);
                if (emailEdit != null) {
                    emailConfirmEdit = (TextInputEditText)ViewBindings.findChildViewById(rootView, ResourceIds.et_email_confirm);
                    if (emailConfirmEdit != null) {
                        passwordEdit = (TextInputEditText)ViewBindings.findChildViewById(rootView, ResourceIds.et_password);
                        if (passwordEdit != null) {
                            emailLayout = (TextInputLayout)ViewBindings.findChildViewById(rootView, ResourceIds.input_email);
                            if (emailLayout != null) {
                                emailConfirmLayout = (TextInputLayout)ViewBindings.findChildViewById(rootView, ResourceIds.input_email_confirm);
                                if (emailConfirmLayout != null) {
                                    passwordLayout = (TextInputLayout)ViewBindings.findChildViewById(rootView, ResourceIds.input_password);
                                    if (passwordLayout != null) {
                                        passwordContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, ResourceIds.layout_password);
                                        if (passwordContainer != null) {
                                            currentEmailText = (TextView)ViewBindings.findChildViewById(rootView, ResourceIds.tv_current_email);
                                            if (currentEmailText != null) {
                                                reminderEmailText = (TextView)ViewBindings.findChildViewById(rootView, ResourceIds.tv_reminder_email);
                                                if (reminderEmailText != null) {
                                                    // Reached only when all eleven views were found. The
                                                    // root cast comes last, so a root of another class
                                                    // fails only here.
                                                    return new SettingsEmailModificationBinding((NestedScrollView)rootView, saveButton, coordinatorLayout, emailEdit, emailConfirmEdit, passwordEdit, emailLayout, emailConfirmLayout, passwordLayout, passwordContainer, currentEmailText, reminderEmailText);
                                                } else {
                                                    throw missingId(ResourceIds.tv_reminder_email, rootView);
                                                }
                                            } else {
                                                throw missingId(ResourceIds.tv_current_email, rootView);
                                            }
                                        } else {
                                            throw missingId(ResourceIds.layout_password, rootView);
                                        }
                                    } else {
                                        throw missingId(ResourceIds.input_password, rootView);
                                    }
                                } else {
                                    throw missingId(ResourceIds.input_email_confirm, rootView);
                                }
                            } else {
                                throw missingId(ResourceIds.input_email, rootView);
                            }
                        } else {
                            throw missingId(ResourceIds.et_password, rootView);
                        }
                    } else {
                        throw missingId(ResourceIds.et_email_confirm, rootView);
                    }
                } else {
                    throw missingId(ResourceIds.et_email, rootView);
                }
            } else {
                throw missingId(ResourceIds.coordinator_layout, rootView);
            }
        } else {
            // Pairs with the first check on btn_save, which is reported first even when every
            // later id is also absent.
            throw missingId(ResourceIds.btn_save, rootView);
        }
    }

    @NonNull
    public static SettingsEmailModificationBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach is false so inflate returns the inflated root instead of parent, while parent
        // still supplies layout parameters.
        final View root = inflater.inflate(LayoutResources.fragment_settings_email_modification, parent, false);
        if (attachToParent) {
            // Attaches by hand when requested, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns an exception naming the absent resource. getResourceName throws
     * Resources.NotFoundException for an id unknown to these Resources.
     */
    private static NullPointerException missingId(final int id, @NonNull final View rootView) {
        final String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
