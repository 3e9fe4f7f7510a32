/*
 * Binds the account-link settings form, whose root is a NestedScrollView. The form has an email
 * field, a password field and a password confirmation field, each a TextInputEditText with its own
 * TextInputLayout, plus two dividers, a label and the create-password button. inflate builds the
 * layout from fragment_settings_account_link and passes its root to bind. bind resolves every
 * child id, throws on the first one absent, and only then constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and non-null once produced by bind. The class holds references only and
 * does no checking of the entered text.
 */
public final class AccountLinkBinding implements ViewBinding {

    public final NestedScrollView rootView;
    public final AppCompatButton createPasswordButton;
    /**
     * The two dividers are plain View references, so any View subclass in the layout satisfies
     * them.
     */
    public final View newPasswordDivider;
    public final View confirmPasswordDivider;
    /**
     * The edit texts and their TextInputLayout wrappers are separate fields bound from separate
     * ids (et_* and input_*), so a layout change must keep both ids of each pair present.
     */
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText passwordConfirmInput;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout passwordConfirmLayout;
    public final AppCompatTextView passwordLabel;

    /**
     * Stores references without checks; only bind guarantees that each one is present.
     */
    public AccountLinkBinding(
            NestedScrollView rootView,
            AppCompatButton createPasswordButton,
            View newPasswordDivider,
            View confirmPasswordDivider,
            TextInputEditText emailInput,
            TextInputEditText passwordInput,
            TextInputEditText passwordConfirmInput,
            TextInputLayout emailLayout,
            TextInputLayout passwordLayout,
            TextInputLayout passwordConfirmLayout,
            AppCompatTextView passwordLabel
    ) {
        this.rootView = rootView;
        this.createPasswordButton = createPasswordButton;
        this.newPasswordDivider = newPasswordDivider;
        this.confirmPasswordDivider = confirmPasswordDivider;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.passwordConfirmInput = passwordConfirmInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.passwordConfirmLayout = passwordConfirmLayout;
        this.passwordLabel = passwordLabel;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes parent to the inflater only for layout parameters and attaches manually afterwards.
     * With attachToParent true, a null parent fails at addView before bind runs.
     */
    public static AccountLinkBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutResources.fragment_settings_account_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is button, dividers, edit texts, then layouts and label. The first absent id
     * ends the call, so with both et_email and input_email absent, the error names et_email.
     */
    public static AccountLinkBinding bind(View rootView) {
        int createPasswordButtonId = ResourceIds.btn_create_password;
        AppCompatButton createPasswordButton = ViewBindings.findChildViewById(rootView, createPasswordButtonId);
        if (createPasswordButton == null) {
            throw missingId(rootView, createPasswordButtonId);
        }
        int newPasswordDividerId = ResourceIds.divider_settings_layout_password_new;
        View newPasswordDivider = ViewBindings.findChildViewById(rootView, newPasswordDividerId);
        if (newPasswordDivider == null) {
            throw missingId(rootView, newPasswordDividerId);
        }
        int confirmPasswordDividerId = ResourceIds.divider_settings_layout_password_new_confirmation;
        View confirmPasswordDivider = ViewBindings.findChildViewById(rootView, confirmPasswordDividerId);
        if (confirmPasswordDivider == null) {
            throw missingId(rootView, confirmPasswordDividerId);
        }
        int emailInputId = ResourceIds.et_email;
        TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, emailInputId);
        if (emailInput == null) {
            throw missingId(rootView, emailInputId);
        }
        int passwordInputId = ResourceIds.et_password;
        TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, passwordInputId);
        if (passwordInput == null) {
            throw missingId(rootView, passwordInputId);
        }
        int passwordConfirmInputId = ResourceIds.et_password_confirm;
        TextInputEditText passwordConfirmInput = ViewBindings.findChildViewById(rootView, passwordConfirmInputId);
        if (passwordConfirmInput == null) {
            throw missingId(rootView, passwordConfirmInputId);
        }
        int emailLayoutId = ResourceIds.input_email;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, emailLayoutId);
        if (emailLayout == null) {
            throw missingId(rootView, emailLayoutId);
        }
        int passwordLayoutId = ResourceIds.input_password;
        TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, passwordLayoutId);
        if (passwordLayout == null) {
            throw missingId(rootView, passwordLayoutId);
        }
        int passwordConfirmLayoutId = ResourceIds.input_password_confirm;
        TextInputLayout passwordConfirmLayout = ViewBindings.findChildViewById(rootView, passwordConfirmLayoutId);
        if (passwordConfirmLayout == null) {
            throw missingId(rootView, passwordConfirmLayoutId);
        }
        int passwordLabelId = ResourceIds.settings_layout_password_label;
        AppCompatTextView passwordLabel = ViewBindings.findChildViewById(rootView, passwordLabelId);
        if (passwordLabel == null) {
            throw missingId(rootView, passwordLabelId);
        }
        // The NestedScrollView cast is the last check. A root of another class passes all the
        // lookups and then fails with ClassCastException.
        return new AccountLinkBinding(
                (NestedScrollView) rootView,
                createPasswordButton,
                newPasswordDivider,
                confirmPasswordDivider,
                emailInput,
                passwordInput,
                passwordConfirmInput,
                emailLayout,
                passwordLayout,
                passwordConfirmLayout,
                passwordLabel
        );
    }

    /**
     * Resolves the id to its resource name for the message through the root view's Resources. The
     * exception is returned so the caller can throw it at the point of failure.
     */
    private static NullPointerException missingId(View rootView, int viewId) {
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
