/*
 * Binds the settings phone-modification layout. inflate builds it from
 * LayoutResources.fragment_settings_phone_modification, and bind looks up a save button, a
 * coordinator layout and two text views under a NestedScrollView root. The lookups run in a fixed
 * order inside a labeled block, so the first absent id ends the search and is reported by resource
 * name in a NullPointerException. Otherwise every field is set and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class SettingsPhoneModificationBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView currentPhoneText;

  @NonNull
  public final TextView reminderPhoneText;

  /**
   * Assigns the arguments without checks. bind supplies them in this parameter order, and the two
   * TextView parameters could be swapped without a compile error.
   */
  public SettingsPhoneModificationBinding(@NonNull NestedScrollView root,
      @NonNull Button saveButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView currentPhoneText, @NonNull TextView reminderPhoneText) {
    this.root = root;
    this.saveButton = saveButton;
    this.coordinatorLayout = coordinatorLayout;
    this.currentPhoneText = currentPhoneText;
    this.reminderPhoneText = reminderPhoneText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SettingsPhoneModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root is added below only when requested, and parent must be
    // non-null in that case.
    View root = inflater.inflate(LayoutResources.fragment_settings_phone_modification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPhoneModificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the error path after the block names the exact view
    // that was absent.
    missingId: {
      id = ResourceIds.btn_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_current_phone;
      TextView currentPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoneText == null) {
        break missingId;
      }

      id = ResourceIds.tv_reminder_phone;
      TextView reminderPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (reminderPhoneText == null) {
        break missingId;
      }

      // The root is cast, not looked up. It must be a NestedScrollView, or this line throws
      // ClassCastException even after all four lookups passed.
      return new SettingsPhoneModificationBinding((NestedScrollView) rootView, saveButton,
          coordinatorLayout, currentPhoneText, reminderPhoneText);
    }
    // getResourceName converts the int id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
