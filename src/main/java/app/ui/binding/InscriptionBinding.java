/*
 * Holds typed references to the views of the LayoutResources.fragment_inscription layout, so
 * callers reach each widget through a final field instead of repeated lookups. inflate builds the
 * view tree and hands its root to bind. bind looks up thirty-four views by id in a fixed order and
 * calls the constructor only when all are found, so every field of a finished instance is
 * non-null. The first id that cannot be found stops the lookups and is reported by resource name
 * in a NullPointerException. The root must be a NestedScrollView, because bind casts it, and
 * getRoot returns that same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new bind call.
 */
public final class InscriptionBinding implements ViewBinding {
  /**
   * This is the view passed to bind itself; it is not looked up by id, and the lookups in bind
   * search only below it.
   */
  @NonNull
  public final NestedScrollView root;

  /**
   * Bound to ResourceIds.button_close_messages; the view found there must be an ImageView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView closeMessagesIcon;

  /**
   * divider0View through divider8View are bound to ResourceIds.divider0 through divider8 and kept
   * as plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View divider0View;

  @NonNull
  public final View divider1View;

  @NonNull
  public final View divider2View;

  @NonNull
  public final View divider3View;

  @NonNull
  public final View divider4View;

  @NonNull
  public final View divider5View;

  @NonNull
  public final View divider6View;

  @NonNull
  public final View divider7View;

  @NonNull
  public final View divider8View;

  @NonNull
  public final AppCompatButton inscriptionButton;

  /**
   * Bound to ResourceIds.inscription_cgv, while cgvAcceptText comes from inscription_cgv_accept
   * and cgvLayout from layout_cgv; bind checks each one separately.
   */
  @NonNull
  public final ToggleButton cgvToggle;

  @NonNull
  public final TextView cgvAcceptText;

  /**
   * Each TextInputEditText input has a TextInputLayout field bound to the matching
   * inscription_layout_ id, for example emailInput with inscription_email and emailLayout with
   * inscription_layout_email.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final AppCompatTextView passwordLabel;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout passwordConfirmationLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final AppCompatTextView messagesText;

  /**
   * Bound to inscription_messages_wrapper. messagesText and closeMessagesIcon are looked up from
   * rootView too, so bind never checks that they sit inside this wrapper.
   */
  @NonNull
  public final ConstraintLayout messagesWrapper;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText passwordConfirmationInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final AppCompatTextView topMessageText;

  @NonNull
  public final ConstraintLayout cgvLayout;

  /**
   * Bound to layout_popin; popinMessageText comes from tv_popin_message, again searched from
   * rootView rather than from this layout.
   */
  @NonNull
  public final ConstraintLayout popinLayout;

  @NonNull
  public final AppCompatTextView registrationIdentityLabel;

  @NonNull
  public final TextView popinMessageText;

  @NonNull
  public final TextView termPrivacyText;

  public InscriptionBinding(@NonNull NestedScrollView root, @NonNull ImageView closeMessagesIcon,
      @NonNull View divider0View, @NonNull View divider1View, @NonNull View divider2View,
      @NonNull View divider3View, @NonNull View divider4View, @NonNull View divider5View,
      @NonNull View divider6View, @NonNull View divider7View, @NonNull View divider8View,
      @NonNull AppCompatButton inscriptionButton, @NonNull ToggleButton cgvToggle,
      @NonNull TextView cgvAcceptText, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText firstNameInput, @NonNull AppCompatTextView passwordLabel,
      @NonNull TextInputEditText lastNameInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputLayout lastNameLayout,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputLayout passwordConfirmationLayout,
      @NonNull TextInputLayout phoneLayout, @NonNull AppCompatTextView messagesText,
      @NonNull ConstraintLayout messagesWrapper, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputEditText passwordConfirmationInput, @NonNull TextInputEditText phoneInput,
      @NonNull AppCompatTextView topMessageText, @NonNull ConstraintLayout cgvLayout,
      @NonNull ConstraintLayout popinLayout, @NonNull AppCompatTextView registrationIdentityLabel,
      @NonNull TextView popinMessageText, @NonNull TextView termPrivacyText) {
    this.root = root;
    this.closeMessagesIcon = closeMessagesIcon;
    this.divider0View = divider0View;
    this.divider1View = divider1View;
    this.divider2View = divider2View;
    this.divider3View = divider3View;
    this.divider4View = divider4View;
    this.divider5View = divider5View;
    this.divider6View = divider6View;
    this.divider7View = divider7View;
    this.divider8View = divider8View;
    this.inscriptionButton = inscriptionButton;
    this.cgvToggle = cgvToggle;
    this.cgvAcceptText = cgvAcceptText;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.passwordLabel = passwordLabel;
    this.lastNameInput = lastNameInput;
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.passwordLayout = passwordLayout;
    this.passwordConfirmationLayout = passwordConfirmationLayout;
    this.phoneLayout = phoneLayout;
    this.messagesText = messagesText;
    this.messagesWrapper = messagesWrapper;
    this.passwordInput = passwordInput;
    this.passwordConfirmationInput = passwordConfirmationInput;
    this.phoneInput = phoneInput;
    this.topMessageText = topMessageText;
    this.cgvLayout = cgvLayout;
    this.popinLayout = popinLayout;
    this.registrationIdentityLabel = registrationIdentityLabel;
    this.popinMessageText = popinMessageText;
    this.termPrivacyText = termPrivacyText;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll view
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static InscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent supply layout params for the
    // root, but does not add it. The returned view is therefore the layout's root, not parent.
    View root = inflater.inflate(LayoutResources.fragment_inscription, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it stays attached to parent even if bind then
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only on one from inflate, as long as the
   * root itself is a NestedScrollView.
   */
  @NonNull
  public static InscriptionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so after a
    // break it names exactly the view that was missing. A new lookup added without its own
    // assignment would report the previous id.
    int id;
    // A break from this labeled block skips the return and jumps to the error code after the
    // block, which gives all lookups one failure path. Only the first missing view is reported;
    // later ones are never searched.
    missingId: {
      id = ResourceIds.button_close_messages;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. Its result is generic, so the cast to
      // ImageView happens at this assignment: a view of another type under this id raises
      // ClassCastException instead of the missing-id error.
      ImageView closeMessagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeMessagesIcon == null) {
        break missingId;
      }

      id = ResourceIds.divider0;
      View divider0View = ViewBindings.findChildViewById(rootView, id);
      if (divider0View == null) {
        break missingId;
      }

      id = ResourceIds.divider1;
      View divider1View = ViewBindings.findChildViewById(rootView, id);
      if (divider1View == null) {
        break missingId;
      }

      id = ResourceIds.divider2;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }

      id = ResourceIds.divider3;
      View divider3View = ViewBindings.findChildViewById(rootView, id);
      if (divider3View == null) {
        break missingId;
      }

      id = ResourceIds.divider4;
      View divider4View = ViewBindings.findChildViewById(rootView, id);
      if (divider4View == null) {
        break missingId;
      }

      id = ResourceIds.divider5;
      View divider5View = ViewBindings.findChildViewById(rootView, id);
      if (divider5View == null) {
        break missingId;
      }

      id = ResourceIds.divider6;
      View divider6View = ViewBindings.findChildViewById(rootView, id);
      if (divider6View == null) {
        break missingId;
      }

      id = ResourceIds.divider7;
      View divider7View = ViewBindings.findChildViewById(rootView, id);
      if (divider7View == null) {
        break missingId;
      }

      id = ResourceIds.divider8;
      View divider8View = ViewBindings.findChildViewById(rootView, id);
      if (divider8View == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of their id names, not in field order, and that
      // order decides which missing view is reported first.
      id = ResourceIds.inscription_button;
      AppCompatButton inscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionButton == null) {
        break missingId;
      }

      id = ResourceIds.inscription_cgv;
      ToggleButton cgvToggle = ViewBindings.findChildViewById(rootView, id);
      if (cgvToggle == null) {
        break missingId;
      }

      id = ResourceIds.inscription_cgv_accept;
      TextView cgvAcceptText = ViewBindings.findChildViewById(rootView, id);
      if (cgvAcceptText == null) {
        break missingId;
      }

      id = ResourceIds.inscription_email;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ResourceIds.inscription_first_name;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = ResourceIds.inscription_label_password;
      AppCompatTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = ResourceIds.inscription_last_name;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = ResourceIds.inscription_layout_email;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ResourceIds.inscription_layout_first_name;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = ResourceIds.inscription_layout_last_name;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = ResourceIds.inscription_layout_password;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ResourceIds.inscription_layout_password_confirmation;
      TextInputLayout passwordConfirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmationLayout == null) {
        break missingId;
      }

      id = ResourceIds.inscription_layout_phone;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ResourceIds.inscription_messages;
      AppCompatTextView messagesText = ViewBindings.findChildViewById(rootView, id);
      if (messagesText == null) {
        break missingId;
      }

      id = ResourceIds.inscription_messages_wrapper;
      ConstraintLayout messagesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (messagesWrapper == null) {
        break missingId;
      }

      id = ResourceIds.inscription_password;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ResourceIds.inscription_password_confirmation;
      TextInputEditText passwordConfirmationInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmationInput == null) {
        break missingId;
      }

      id = ResourceIds.inscription_phone;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ResourceIds.inscription_top_message;
      AppCompatTextView topMessageText = ViewBindings.findChildViewById(rootView, id);
      if (topMessageText == null) {
        break missingId;
      }

      id = ResourceIds.layout_cgv;
      ConstraintLayout cgvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cgvLayout == null) {
        break missingId;
      }

      id = ResourceIds.layout_popin;
      ConstraintLayout popinLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinLayout == null) {
        break missingId;
      }

      id = ResourceIds.registration_identity_label;
      AppCompatTextView registrationIdentityLabel = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityLabel == null) {
        break missingId;
      }

      id = ResourceIds.tv_popin_message;
      TextView popinMessageText = ViewBindings.findChildViewById(rootView, id);
      if (popinMessageText == null) {
        break missingId;
      }

      id = ResourceIds.tv_term_privacy;
      TextView termPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (termPrivacyText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to NestedScrollView is
      // checked only here, so a tree that has all the ids but a different root type fails with
      // ClassCastException rather than the missing-id message.
      return new InscriptionBinding((NestedScrollView) rootView, closeMessagesIcon, divider0View,
          divider1View, divider2View, divider3View, divider4View, divider5View, divider6View,
          divider7View, divider8View, inscriptionButton, cgvToggle, cgvAcceptText, emailInput,
          firstNameInput, passwordLabel, lastNameInput, emailLayout, firstNameLayout,
          lastNameLayout, passwordLayout, passwordConfirmationLayout, phoneLayout, messagesText,
          messagesWrapper, passwordInput, passwordConfirmationInput, phoneInput, topMessageText,
          cgvLayout, popinLayout, registrationIdentityLabel, popinMessageText, termPrivacyText);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name
    // for the message, and throws Resources.NotFoundException if rootView's resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled with a plain NullPointerException, so a caller that wants to
    // catch this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
