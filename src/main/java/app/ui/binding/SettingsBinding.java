/*
 * Binds the profile settings screen, a ConstraintLayout holding a scrollable form, a validate
 * button, popups and a message area. bind resolves each required id under the root. For six
 * sections (address, birth info, card update, identity, login id, profile picture) it finds the
 * container view and passes it to that section's own binding class, keeping the nested binding
 * instead of the view. Any absent id, here or inside a nested bind, ends the call with an
 * exception before the object is built. inflate creates fragment_settings and forwards its root to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and all are non-null after bind. Views inside a nested section are reached
 * through that section's binding field, not through fields of this class.
 */
public final class SettingsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Six fields hold nested bindings rather than views: addressContainer, birthInfosContainer,
     * cardUpdateContainer, identityContainer, loginIdContainer and profilePicture.
     */
    public final AddressFormBinding addressContainer;
    public final BirthDateInputBinding birthInfosContainer;
    public final ImageView closeMessageButton;
    public final ImageView closePopupButton;
    /**
     * thanksButton, bound from btnMerci, is a TextView, not a Button; only validateButton is typed
     * Button.
     */
    public final TextView thanksButton;
    public final Button validateButton;
    public final AlertPopupBinding cardUpdateContainer;
    /**
     * guidelineStart and guidelineEnd come from guideline0 and guideline1. They are bound like any
     * other view, so both must exist in the layout even though they are layout guides.
     */
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final PersonalInfoBinding identityContainer;
    public final ConstraintLayout popinLayout;
    public final EmailSettingsBinding loginidContainer;
    public final ProfilePictureHeaderBinding profilePicture;
    public final ScrollView profileScrollView;
    /**
     * profileUpdatedPopup and popinLayout are separate ConstraintLayout containers with their own
     * ids, apart from the cardUpdateContainer section.
     */
    public final ConstraintLayout profileUpdatedPopup;
    public final LinearLayout scrollableLayout;
    public final TextView settingsMessage;
    public final AppCompatTextView profileTitle;
    public final TextView profileUpdatedText;

    /**
     * Stores arguments without checking them; bind is the only code here that ensures each one is
     * present.
     */
    public SettingsBinding(
            ConstraintLayout rootView,
            AddressFormBinding addressContainer,
            BirthDateInputBinding birthInfosContainer,
            ImageView closeMessageButton,
            ImageView closePopupButton,
            TextView thanksButton,
            Button validateButton,
            AlertPopupBinding cardUpdateContainer,
            Guideline guidelineStart,
            Guideline guidelineEnd,
            PersonalInfoBinding identityContainer,
            ConstraintLayout popinLayout,
            EmailSettingsBinding loginIdContainer,
            ProfilePictureHeaderBinding profilePicture,
            ScrollView profileScrollView,
            ConstraintLayout profileUpdatedPopup,
            LinearLayout scrollableLayout,
            TextView settingsMessage,
            AppCompatTextView profileTitle,
            TextView profileUpdatedText
    ) {
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.birthInfosContainer = birthInfosContainer;
        this.closeMessageButton = closeMessageButton;
        this.closePopupButton = closePopupButton;
        this.thanksButton = thanksButton;
        this.validateButton = validateButton;
        this.cardUpdateContainer = cardUpdateContainer;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.identityContainer = identityContainer;
        this.popinLayout = popinLayout;
        this.loginidContainer = loginIdContainer;
        this.profilePicture = profilePicture;
        this.profileScrollView = profileScrollView;
        this.profileUpdatedPopup = profileUpdatedPopup;
        this.scrollableLayout = scrollableLayout;
        this.settingsMessage = settingsMessage;
        this.profileTitle = profileTitle;
        this.profileUpdatedText = profileUpdatedText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent only for layout parameters. With attachToParent true, the root is
     * added by addView, which needs a non-null parent. bind runs after attaching, so a bind
     * failure leaves the root already in parent.
     */
    public static SettingsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutResources.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each nested section is handled in two steps: its container id must resolve here, then that
     * section's bind runs on it at once, before the next id is looked up. Failures therefore
     * follow the order below. For example, any exception from AddressFormBinding.bind propagates
     * immediately, and later lookups such as btnClosePopup never run.
     */
    public static SettingsBinding bind(View rootView) {
        int addressContainerId = ResourceIds.addressContainer;
        View addressContainerView = ViewBindings.findChildViewById(rootView, addressContainerId);
        if (addressContainerView == null) {
            throw missingId(rootView, addressContainerId);
        }
        // Runs on the found container view. Whatever it throws ends this bind, since nothing here
        // catches it.
        AddressFormBinding addressContainer = AddressFormBinding.bind(addressContainerView);
        int birthInfosContainerId = ResourceIds.birthInfosContainer;
        View birthInfosContainerView = ViewBindings.findChildViewById(rootView, birthInfosContainerId);
        if (birthInfosContainerView == null) {
            throw missingId(rootView, birthInfosContainerId);
        }
        BirthDateInputBinding birthInfosContainer = BirthDateInputBinding.bind(birthInfosContainerView);
        int closeMessageButtonId = ResourceIds.btn_close_message;
        ImageView closeMessageButton = ViewBindings.findChildViewById(rootView, closeMessageButtonId);
        if (closeMessageButton == null) {
            throw missingId(rootView, closeMessageButtonId);
        }
        int closePopupButtonId = ResourceIds.btnClosePopup;
        ImageView closePopupButton = ViewBindings.findChildViewById(rootView, closePopupButtonId);
        if (closePopupButton == null) {
            throw missingId(rootView, closePopupButtonId);
        }
        int thanksButtonId = ResourceIds.btnMerci;
        TextView thanksButton = ViewBindings.findChildViewById(rootView, thanksButtonId);
        if (thanksButton == null) {
            throw missingId(rootView, thanksButtonId);
        }
        int validateButtonId = ResourceIds.btnValidate;
        Button validateButton = ViewBindings.findChildViewById(rootView, validateButtonId);
        if (validateButton == null) {
            throw missingId(rootView, validateButtonId);
        }
        int cardUpdateContainerId = ResourceIds.cardUpdateContainer;
        View cardUpdateContainerView = ViewBindings.findChildViewById(rootView, cardUpdateContainerId);
        if (cardUpdateContainerView == null) {
            throw missingId(rootView, cardUpdateContainerId);
        }
        // The card update container is bound through AlertPopupBinding, so that view must satisfy
        // AlertPopupBinding.bind, not just exist.
        AlertPopupBinding cardUpdateContainer = AlertPopupBinding.bind(cardUpdateContainerView);
        int guidelineStartId = ResourceIds.guideline0;
        Guideline guidelineStart = ViewBindings.findChildViewById(rootView, guidelineStartId);
        if (guidelineStart == null) {
            throw missingId(rootView, guidelineStartId);
        }
        int guidelineEndId = ResourceIds.guideline1;
        Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, guidelineEndId);
        if (guidelineEnd == null) {
            throw missingId(rootView, guidelineEndId);
        }
        int identityContainerId = ResourceIds.identityContainer;
        View identityContainerView = ViewBindings.findChildViewById(rootView, identityContainerId);
        if (identityContainerView == null) {
            throw missingId(rootView, identityContainerId);
        }
        PersonalInfoBinding identityContainer = PersonalInfoBinding.bind(identityContainerView);
        int popinLayoutId = ResourceIds.layout_popin;
        ConstraintLayout popinLayout = ViewBindings.findChildViewById(rootView, popinLayoutId);
        if (popinLayout == null) {
            throw missingId(rootView, popinLayoutId);
        }
        int loginIdContainerId = ResourceIds.loginid_container;
        View loginIdContainerView = ViewBindings.findChildViewById(rootView, loginIdContainerId);
        if (loginIdContainerView == null) {
            throw missingId(rootView, loginIdContainerId);
        }
        // loginid_container is bound as an EmailSettingsBinding; the field name follows the id,
        // not the binding type.
        EmailSettingsBinding loginIdContainer = EmailSettingsBinding.bind(loginIdContainerView);
        int profilePictureId = ResourceIds.profilePicture;
        View profilePictureView = ViewBindings.findChildViewById(rootView, profilePictureId);
        if (profilePictureView == null) {
            throw missingId(rootView, profilePictureId);
        }
        ProfilePictureHeaderBinding profilePicture = ProfilePictureHeaderBinding.bind(profilePictureView);
        int profileScrollViewId = ResourceIds.profileScrollView;
        ScrollView profileScrollView = ViewBindings.findChildViewById(rootView, profileScrollViewId);
        if (profileScrollView == null) {
            throw missingId(rootView, profileScrollViewId);
        }
        int profileUpdatedPopupId = ResourceIds.profileUpdatedPopup;
        ConstraintLayout profileUpdatedPopup = ViewBindings.findChildViewById(rootView, profileUpdatedPopupId);
        if (profileUpdatedPopup == null) {
            throw missingId(rootView, profileUpdatedPopupId);
        }
        int scrollableLayoutId = ResourceIds.scrollableLayout;
        LinearLayout scrollableLayout = ViewBindings.findChildViewById(rootView, scrollableLayoutId);
        if (scrollableLayout == null) {
            throw missingId(rootView, scrollableLayoutId);
        }
        int settingsMessageId = ResourceIds.settings_message;
        TextView settingsMessage = ViewBindings.findChildViewById(rootView, settingsMessageId);
        if (settingsMessage == null) {
            throw missingId(rootView, settingsMessageId);
        }
        int profileTitleId = ResourceIds.txtProfileTitle;
        AppCompatTextView profileTitle = ViewBindings.findChildViewById(rootView, profileTitleId);
        if (profileTitle == null) {
            throw missingId(rootView, profileTitleId);
        }
        int profileUpdatedTextId = ResourceIds.txtProfileUpdated;
        TextView profileUpdatedText = ViewBindings.findChildViewById(rootView, profileUpdatedTextId);
        if (profileUpdatedText == null) {
            throw missingId(rootView, profileUpdatedTextId);
        }
        // The root is cast to ConstraintLayout only here, after all lookups and nested binds. A
        // differently typed root passes every check and fails with ClassCastException at this
        // point.
        return new SettingsBinding(
                (ConstraintLayout) rootView,
                addressContainer,
                birthInfosContainer,
                closeMessageButton,
                closePopupButton,
                thanksButton,
                validateButton,
                cardUpdateContainer,
                guidelineStart,
                guidelineEnd,
                identityContainer,
                popinLayout,
                loginIdContainer,
                profilePicture,
                profileScrollView,
                profileUpdatedPopup,
                scrollableLayout,
                settingsMessage,
                profileTitle,
                profileUpdatedText
        );
    }

    /**
     * Builds the exception for bind to throw. getResourceName resolves the id through the root's
     * Resources, so the message shows the resource name instead of a number.
     */
    private static NullPointerException missingId(View rootView, int viewId) {
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
