/*
 * Gives typed access to the incomplete-profile screen under a ScrollView root: a save button,
 * three edit fields for email, first name and name, their three TextInputLayout wrappers, and
 * body, cancel and title text views. bind looks each one up in field order and throws through
 * missingId at the first absent id. Only after all ten are found does it cast the root and build
 * the instance. inflate inflates fragment_incomplete_profile and hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * {@link ViewBinding} for {@code fragment_incomplete_profile.xml}.
 */
public final class IncompleteProfileBinding
        implements ViewBinding {
    /**
     * The view given to bind, cast to ScrollView; getRoot returns it.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button saveButton;

    /**
     * The edit fields and their layouts are held separately, and this class records no pairing
     * between them.
     */
    @NonNull
    public final TextInputEditText emailEdit;

    @NonNull
    public final TextInputEditText firstNameEdit;

    @NonNull
    public final TextInputEditText nameEdit;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextView bodyText;

    /**
     * cancelText is typed as a plain TextView, not a Button.
     */
    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView titleText;

    /**
     * Assigns the ten views and the root with no checks; only bind guarantees they are non-null.
     */
    public IncompleteProfileBinding(@NonNull final ScrollView rootView, @NonNull final Button saveButton, @NonNull final TextInputEditText emailEdit, @NonNull final TextInputEditText firstNameEdit, @NonNull final TextInputEditText nameEdit, @NonNull final TextInputLayout emailLayout, @NonNull final TextInputLayout firstNameLayout, @NonNull final TextInputLayout nameLayout, @NonNull final TextView bodyText, @NonNull final TextView cancelText, @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.emailEdit = emailEdit;
        this.firstNameEdit = firstNameEdit;
        this.nameEdit = nameEdit;
        this.emailLayout = emailLayout;
        this.firstNameLayout = firstNameLayout;
        this.nameLayout = nameLayout;
        this.bodyText = bodyText;
        this.cancelText = cancelText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * A wrong widget class behind a found id raises ClassCastException at that cast, before any
     * later id is looked up.
     */
    @NonNull
    public static IncompleteProfileBinding bind(@NonNull final View rootView) {
        // btn_save, et_email and input_email also appear in SettingsEmailModificationBinding. The
        // lookup only searches below this root, so the views found are this screen's own.
        final Button saveButton = (Button) ViewBindings.findChildViewById(rootView, ResourceIds.btn_save);
        if (saveButton == null) {
            throw missingId(ResourceIds.btn_save, rootView);
        }
        // All three edit fields are looked up before any layout, so when an edit field and a
        // layout are both absent, the edit field is reported.
        final TextInputEditText emailEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, ResourceIds.et_email);
        if (emailEdit == null) {
            throw missingId(ResourceIds.et_email, rootView);
        }
        final TextInputEditText firstNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, ResourceIds.et_first_name);
        if (firstNameEdit == null) {
            throw missingId(ResourceIds.et_first_name, rootView);
        }
        final TextInputEditText nameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, ResourceIds.et_name);
        if (nameEdit == null) {
            throw missingId(ResourceIds.et_name, rootView);
        }
        final TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, ResourceIds.input_email);
        if (emailLayout == null) {
            throw missingId(ResourceIds.input_email, rootView);
        }
        final TextInputLayout firstNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, ResourceIds.input_first_name);
        if (firstNameLayout == null) {
            throw missingId(ResourceIds.input_first_name, rootView);
        }
        final TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, ResourceIds.input_name);
        if (nameLayout == null) {
            throw missingId(ResourceIds.input_name, rootView);
        }
        final TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.tv_body);
        if (bodyText == null) {
            throw missingId(ResourceIds.tv_body, rootView);
        }
        final TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.tv_cancel);
        if (cancelText == null) {
            throw missingId(ResourceIds.tv_cancel, rootView);
        }
        final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.tv_title);
        if (titleText == null) {
            throw missingId(ResourceIds.tv_title, rootView);
        }
        // Reached only after all ten lookups succeeded. A root that is not a ScrollView fails here
        // with ClassCastException.
        return new IncompleteProfileBinding((ScrollView) rootView, saveButton, emailEdit, firstNameEdit, nameEdit, emailLayout, firstNameLayout, nameLayout, bodyText, cancelText, titleText);
    }

    @NonNull
    public static IncompleteProfileBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout root that bind expects,
        // while parent still provides layout parameters.
        final View root = inflater.inflate(LayoutResources.fragment_incomplete_profile, parent, false);
        if (attachToParent) {
            // Attaches by hand when requested. parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the exception for callers to throw. Its message ends with the full resource name of
     * the absent id.
     */
    private static NullPointerException missingId(final int id, @NonNull final View rootView) {
        final String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
