/*
 * Binds an account settings layout: email and phone inputs with their wrapping TextInputLayouts, a
 * password-update image and label, an account link text and a ViewSwitcher. bind finds each
 * required child under the given root in a fixed order. The first one it cannot find ends the
 * search, and its resource name goes into a NullPointerException. When all are present, the root,
 * cast to LinearLayout, and the found views go to the constructor. The resulting object keeps
 * these final references for callers to read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIds;

public final class EmailSettingsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final TextInputLayout emailTextInputLayout;

    @NonNull public final TextInputEditText emailText;

    @NonNull public final TextInputEditText phoneText;

    @NonNull public final TextInputLayout phoneIdTextInputLayout;

    @NonNull public final ImageView settingsUpdatePasswordImage;

    @NonNull public final AppCompatTextView privacyLink;

    @NonNull public final AppCompatTextView shareLink;

    @NonNull public final ViewSwitcher loginFlipper;

    /**
     * Stores the given references as they are, with no checks; bind is the path that ensures none
     * of them are null.
     */
    public EmailSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout emailTextInputLayout, @NonNull TextInputEditText etEmailId,
            @NonNull TextInputEditText etPhoneId, @NonNull TextInputLayout phoneIdTextInputLayout,
            @NonNull ImageView settingsUpdatePasswordImage,
            @NonNull AppCompatTextView tvAccountLink, @NonNull AppCompatTextView tvUpdatePassword,
            @NonNull ViewSwitcher vsPassword) {
        this.rootView = rootView;
        this.emailTextInputLayout = emailTextInputLayout;
        this.emailText = etEmailId;
        this.phoneText = etPhoneId;
        this.phoneIdTextInputLayout = phoneIdTextInputLayout;
        this.settingsUpdatePasswordImage = settingsUpdatePasswordImage;
        this.privacyLink = tvAccountLink;
        this.shareLink = tvUpdatePassword;
        this.loginFlipper = vsPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is expected to be the layout's own top view, since the lookups search the views
     * under it and the result casts it to LinearLayout.
     */
    @NonNull
    public static EmailSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early keeps the id of the first view that was not found.
        missingId: {
            // Lookup order fixes which id is reported when several views are missing: the first
            // one checked wins.
            id = ResourceIds.emailTextInputLayout;
            TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailTextInputLayout == null) {
                break missingId;
            }

            id = ResourceIds.et_email_id;
            TextInputEditText etEmailId = ViewBindings.findChildViewById(rootView, id);
            if (etEmailId == null) {
                break missingId;
            }

            id = ResourceIds.et_phone_id;
            TextInputEditText etPhoneId = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneId == null) {
                break missingId;
            }

            id = ResourceIds.phoneIdTextInputLayout;
            TextInputLayout phoneIdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneIdTextInputLayout == null) {
                break missingId;
            }

            id = ResourceIds.settings_update_password_image;
            ImageView settingsUpdatePasswordImage = ViewBindings.findChildViewById(rootView, id);
            if (settingsUpdatePasswordImage == null) {
                break missingId;
            }

            id = ResourceIds.tv_account_link;
            AppCompatTextView tvAccountLink = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountLink == null) {
                break missingId;
            }

            id = ResourceIds.tv_update_password;
            AppCompatTextView tvUpdatePassword = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdatePassword == null) {
                break missingId;
            }

            id = ResourceIds.vs_password;
            ViewSwitcher vsPassword = ViewBindings.findChildViewById(rootView, id);
            if (vsPassword == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list; several neighbouring
            // parameters share a type, so a swap would still compile but bind the wrong views.
            return new EmailSettingsBinding((LinearLayout) rootView, emailTextInputLayout, etEmailId,
                    etPhoneId, phoneIdTextInputLayout, settingsUpdatePasswordImage, tvAccountLink,
                    tvUpdatePassword, vsPassword);
        }
        // For example, if etEmailId is absent, id still equals ResourceIds.et_email_id, and its
        // resource name is what the message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
