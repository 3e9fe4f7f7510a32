/*
 * Binds an existing view tree holding a birth-date entry row: a button, an edit text, its
 * TextInputLayout and a title. Only bind is provided, with no inflate, so the caller must supply a
 * view whose root is a ConstraintLayout containing all four ids. The first missing id stops
 * binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIds;

public final class BirthDateInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton birthDateIcon;

    @NonNull
    public final AppCompatEditText birthDateText;

    /**
     * The Material TextInputLayout found by its own id txtBirthInputLayout, not derived from the
     * edit text.
     */
    @NonNull
    public final TextInputLayout birthDateInputLayout;

    @NonNull
    public final AppCompatTextView birthDateTitle;

    public BirthDateInputBinding(@NonNull ConstraintLayout root,
                                 @NonNull ImageButton enterBirthDateButton,
                                 @NonNull AppCompatEditText birthDateInput,
                                 @NonNull TextInputLayout birthDateInputLayout,
                                 @NonNull AppCompatTextView birthDateTitle) {
        this.root = root;
        this.birthDateIcon = enterBirthDateButton;
        this.birthDateText = birthDateInput;
        this.birthDateInputLayout = birthDateInputLayout;
        this.birthDateTitle = birthDateTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BirthDateInputBinding bind(@NonNull View rootView) {
        int id;
        // The order is button, edit text, input layout, title; for example, if txtBirthDate and
        // txtBirthInputLayout are both absent, only txtBirthDate is reported.
        missingId: {
            id = ResourceIds.btnEnterBirthDate;
            ImageButton enterBirthDateButton = ViewBindings.findChildViewById(rootView, id);
            if (enterBirthDateButton == null) {
                break missingId;
            }

            id = ResourceIds.txtBirthDate;
            AppCompatEditText birthDateInput = ViewBindings.findChildViewById(rootView, id);
            if (birthDateInput == null) {
                break missingId;
            }

            id = ResourceIds.txtBirthInputLayout;
            TextInputLayout birthDateInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (birthDateInputLayout == null) {
                break missingId;
            }

            id = ResourceIds.txtBirthTitle;
            AppCompatTextView birthDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (birthDateTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new BirthDateInputBinding((ConstraintLayout) rootView, enterBirthDateButton, birthDateInput,
                    birthDateInputLayout, birthDateTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
