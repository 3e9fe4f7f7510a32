/*
 * Holds typed references to the views of the biometric login settings layout, so callers reach
 * them without repeated lookups. inflate builds the view tree from the layout resource and hands
 * it to bind. bind looks up nine required children by ID, casts each one and throws on the first
 * that is absent; the ScrollView root itself is cast, not looked up. Every field is final and set
 * once in the constructor, so one binding always describes the same inflated tree, and getRoot
 * returns the view that was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
 * Binding для {@code fragment_biometric_login_enabler.xml}.
 */
public final class BiometricLoginEnablerBinding implements ViewBinding {

    /**
     * Top-level view of the layout; bind fills it by casting rootView, so a root of any other type
     * fails with ClassCastException.
     */
    @NonNull
    public final ScrollView root;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final Button disableButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextInputEditText passwordEditText;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView currentEmailView;

    @NonNull
    public final TextView reminderEmailView;

    /**
     * Stores the views as given without checks; bind is the path that guarantees none of them is
     * null.
     */
    public BiometricLoginEnablerBinding(
            @NonNull ScrollView root,
            @NonNull LinearLayout layout,
            @NonNull Button disableButton,
            @NonNull Button saveButton,
            @NonNull TextInputEditText passwordEditText,
            @NonNull TextInputLayout passwordLayout,
            @NonNull TextView subtitleView,
            @NonNull TextView titleView,
            @NonNull TextView currentEmailView,
            @NonNull TextView reminderEmailView) {
        this.root = root;
        this.layout = layout;
        this.disableButton = disableButton;
        this.saveButton = saveButton;
        this.passwordEditText = passwordEditText;
        this.passwordLayout = passwordLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.currentEmailView = currentEmailView;
        this.reminderEmailView = reminderEmailView;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static BiometricLoginEnablerBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and each one throws at once, so when several views are
        // absent the exception names only the first, for example biometric_enabled_container
        // rather than btn_disable.
        int id = ResourceIds.biometric_enabled_container;
        // A view whose ID is present but whose class differs fails on this cast with
        // ClassCastException instead of the missing-view error.
        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layout == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.btn_disable;
        Button disableButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (disableButton == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.btn_save;
        Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.et_password;
        TextInputEditText passwordEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (passwordEditText == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.input_password;
        TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (passwordLayout == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.subtitle;
        TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.tv_current_email;
        TextView currentEmailView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (currentEmailView == null) {
            throw missing(rootView, id);
        }

        id = ResourceIds.tv_reminder_email;
        TextView reminderEmailView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (reminderEmailView == null) {
            throw missing(rootView, id);
        }

        // Reached only when all nine lookups succeeded, so every argument here is non-null.
        return new BiometricLoginEnablerBinding(
                (ScrollView) rootView,
                layout,
                disableButton,
                saveButton,
                passwordEditText,
                passwordLayout,
                subtitleView,
                titleView,
                currentEmailView,
                reminderEmailView);
    }

    @NonNull
    public static BiometricLoginEnablerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater create layout parameters suited to it, while false
        // keeps the view detached so it is added at most once, below.
        View view = inflater.inflate(
                LayoutResources.fragment_biometric_login_enabler, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
