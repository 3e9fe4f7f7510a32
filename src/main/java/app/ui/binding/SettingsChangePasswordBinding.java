/*
 * Gives typed access to the change-password settings screen: a validate button, three
 * TextInputLayout fields with three edit fields, a label and two divider views, all under a
 * NestedScrollView root. bind resolves them one id at a time inside nested if blocks. Each else
 * branch throws the missingId exception for the id checked at that depth, so the throw for the
 * outermost check sits at the bottom. inflate inflates fragment_settings_change_password and hands
 * the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * {@link ViewBinding} for {@code fragment_settings_change_password.xml}.
 */
public final class SettingsChangePasswordBinding
        implements ViewBinding {
    /**
     * The view that bind received, cast to NestedScrollView; getRoot returns it.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton validateButton;

    /**
     * Typed as plain View, so any widget class carrying this id is accepted and no cast can fail
     * for it.
     */
    @NonNull
    public final View passwordDivider;

    @NonNull
    public final View passwordConfirmationDivider;

    /**
     * The layouts and edit fields are held as separate fields. This class records no link between
     * a layout and an edit field.
     */
    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final AppCompatTextView passwordLabel;

    @NonNull
    public final TextInputLayout newPasswordLayout;

    @NonNull
    public final TextInputLayout newPasswordConfirmationLayout;

    @NonNull
    public final TextInputEditText passwordEdit;

    @NonNull
    public final TextInputEditText newPasswordEdit;

    @NonNull
    public final TextInputEditText newPasswordConfirmationEdit;

    /**
     * Assigns the arguments as given with no checks. Only bind guarantees that all of them are
     * non-null.
     */
    public SettingsChangePasswordBinding(@NonNull final NestedScrollView rootView, @NonNull final AppCompatButton validateButton, @NonNull final View passwordDivider, @NonNull final View passwordConfirmationDivider, @NonNull final TextInputLayout passwordLayout, @NonNull final AppCompatTextView passwordLabel, @NonNull final TextInputLayout newPasswordLayout, @NonNull final TextInputLayout newPasswordConfirmationLayout, @NonNull final TextInputEditText passwordEdit, @NonNull final TextInputEditText newPasswordEdit, @NonNull final TextInputEditText newPasswordConfirmationEdit) {
        this.rootView = rootView;
        this.validateButton = validateButton;
        this.passwordDivider = passwordDivider;
        this.passwordConfirmationDivider = passwordConfirmationDivider;
        this.passwordLayout = passwordLayout;
        this.passwordLabel = passwordLabel;
        this.newPasswordLayout = newPasswordLayout;
        this.newPasswordConfirmationLayout = newPasswordConfirmationLayout;
        this.passwordEdit = passwordEdit;
        this.newPasswordEdit = newPasswordEdit;
        this.newPasswordConfirmationEdit = newPasswordConfirmationEdit;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Each view is checked once, in the order its field is declared. The first absent id ends the
     * call with a NullPointerException naming it. A view of the wrong class ends it with
     * ClassCastException.
     */
    @NonNull
    public static SettingsChangePasswordBinding bind(@NonNull final View rootView) {
        final AppCompatButton validateButton;
        final View passwordDivider;
        final View passwordConfirmationDivider;
        final TextInputLayout passwordLayout;
        final AppCompatTextView passwordLabel;
        final TextInputLayout newPasswordLayout;
        final TextInputLayout newPasswordConfirmationLayout;
        final TextInputEditText passwordEdit;
        final TextInputEditText newPasswordEdit;
        final TextInputEditText newPasswordConfirmationEdit;
        // findChildViewById returns null when an id is absent, and each null is turned into an
        // exception in the matching else branch further down.
        validateButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, ResourceIds.btnValidate);
        if (validateButton != null) {
            // No cast here, because both divider fields are plain View.
            passwordDivider = ViewBindings.findChildViewById(rootView, ResourceIds.divider_settings_layout_password_new);
            if (passwordDivider != null) {
                passwordConfirmationDivider = ViewBindings.findChildViewById(rootView, ResourceIds.divider_settings_layout_password_new_confirmation);
                if (passwordConfirmationDivider != null) {
                    passwordLayout = (TextInputLayout)ViewBindings.findChildViewById(rootView, ResourceIds.settings_layout_password);
                    if (passwordLayout != null) {
                        passwordLabel = (AppCompatTextView)ViewBindings.findChildViewById(rootView, ResourceIds.settings_layout_password_label);
                        if (passwordLabel != null) {
                            newPasswordLayout = (TextInputLayout)ViewBindings.findChildViewById(rootView, ResourceIds.settings_layout_password_new);
                            if (newPasswordLayout != null) {
                                newPasswordConfirmationLayout = (TextInputLayout)ViewBindings.findChildViewById(rootView, ResourceIds.settings_layout_password_new_confirmation);
                                if (newPasswordConfirmationLayout != null) {
                                    passwordEdit = (TextInputEditText)ViewBindings.findChildViewById(rootView, ResourceIds.settings_password);
                                    if (passwordEdit != null) {
                                        newPasswordEdit = (TextInputEditText)ViewBindings.findChildViewById(rootView, ResourceIds.settings_password_new);
                                        if (newPasswordEdit != null) {
                                            newPasswordConfirmationEdit = (TextInputEditText)ViewBindings.findChildViewById(rootView, ResourceIds.settings_password_new_confirmation);
                                            if (newPasswordConfirmationEdit != null) {
                                                // Reached only when all ten ids were found. The root
                                                // is cast last, so a root of another class fails
                                                // only at this point.
                                                return new SettingsChangePasswordBinding((NestedScrollView)rootView, validateButton, passwordDivider, passwordConfirmationDivider, passwordLayout, passwordLabel, newPasswordLayout, newPasswordConfirmationLayout, passwordEdit, newPasswordEdit, newPasswordConfirmationEdit);
                                            } else {
                                                throw missingId(ResourceIds.settings_password_new_confirmation, rootView);
                                            }
                                        } else {
                                            throw missingId(ResourceIds.settings_password_new, rootView);
                                        }
                                    } else {
                                        throw missingId(ResourceIds.settings_password, rootView);
                                    }
                                } else {
                                    throw missingId(ResourceIds.settings_layout_password_new_confirmation, rootView);
                                }
                            } else {
                                throw missingId(ResourceIds.settings_layout_password_new, rootView);
                            }
                        } else {
                            throw missingId(ResourceIds.settings_layout_password_label, rootView);
                        }
                    } else {
                        throw missingId(ResourceIds.settings_layout_password, rootView);
                    }
                } else {
                    throw missingId(ResourceIds.divider_settings_layout_password_new_confirmation, rootView);
                }
            } else {
                throw missingId(ResourceIds.divider_settings_layout_password_new, rootView);
            }
        } else {
            // Pairs with the first check: when btnValidate is absent, it is the id reported, even
            // if every other id is absent too.
            throw missingId(ResourceIds.btnValidate, rootView);
        }
    }

    @NonNull
    public static SettingsChangePasswordBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attach false so inflate returns the layout root, not parent, while parent
        // still supplies layout parameters.
        final View root = inflater.inflate(LayoutResources.fragment_settings_change_password, parent, false);
        if (attachToParent) {
            // Attaches by hand when asked. In that case parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns, and does not throw, an exception whose message ends with the resource name of the
     * absent id.
     */
    private static NullPointerException missingId(final int id, @NonNull final View rootView) {
        final String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
