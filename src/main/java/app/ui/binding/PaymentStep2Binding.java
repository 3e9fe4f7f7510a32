/*
 * Wraps the inflated second payment-step screen in an object that holds typed, non-null references
 * to its address fields, its three payment-method rows, its dividers and its nested progress
 * panel. Callers either call inflate, which builds the view tree and hands its root to bind, or
 * call bind on a root that already exists. bind looks up every required child by id in a fixed
 * order and stops at the first one it cannot find, throwing an exception that names that id. Only
 * when every lookup succeeds does it pass all the views to the constructor. After that the binding
 * is immutable and shares nothing with other instances.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;

/**
 * Every field is public and final, so a maintainer adding a view to the layout must add a field, a
 * constructor parameter and a lookup in bind, keeping the constructor argument order in step with
 * the call at the end of bind.
 */
public final class PaymentStep2Binding implements ViewBinding {
    /**
     * The top-level view of the layout. getRoot returns it, and it is the view a fragment or
     * activity installs as its content.
     */
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final LinearLayout addressDetailsContainer;

    @NonNull public final AppCompatButton nextStepButton;

    @NonNull public final ImageView paymentMethod1Radio;

    @NonNull public final ImageView paymentMethod2Radio;

    @NonNull public final ImageView paymentMethod3Radio;

    @NonNull public final View divider1;

    @NonNull public final View divider2;

    @NonNull public final TextInputLayout cityLayout;

    @NonNull public final TextInputLayout streetLayout;

    @NonNull public final TextInputLayout layoutPaymentStreetNumber;

    @NonNull public final TextInputLayout zipCodeLayout;

    @NonNull public final LinearLayout linear;

    /**
     * A binding for an included sub-layout rather than a view, so its own children are reached
     * through this object's fields.
     */
    @NonNull public final PaymentIndicatorsBinding panelPaymentProgress;

    @NonNull public final LinearLayout payment1Layout;

    @NonNull public final LinearLayout payment2Layout;

    @NonNull public final ScrollView payment2Scroll;

    @NonNull public final LinearLayout payment3;

    @NonNull public final TextInputEditText cityInput;

    @NonNull public final AppCompatTextView paymentMethodDes;

    @NonNull public final AppCompatTextView paymentMethodDes2;

    @NonNull public final AppCompatTextView paymentMethodDes3;

    @NonNull public final AppCompatTextView paymentMethodName1;

    @NonNull public final AppCompatTextView paymentMethodName2;

    @NonNull public final AppCompatTextView paymentMethodName3;

    @NonNull public final AppCompatTextView paymentMethodTopMessage;

    @NonNull public final TextInputEditText streetInput;

    @NonNull public final TextInputEditText streetNumberInput;

    @NonNull public final TextInputEditText zipCodeInput;

    /**
     * Stores the references without checking them; the non-null guarantee comes from bind, which
     * only calls this after every lookup has succeeded.
     */
    public PaymentStep2Binding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout addressDetailsContainer,
            @NonNull AppCompatButton buttonPaymentNextStep,
            @NonNull ImageView buttonRadioPaymentMethod1,
            @NonNull ImageView buttonRadioPaymentMethod2,
            @NonNull ImageView buttonRadioPaymentMethod3, @NonNull View divider1,
            @NonNull View divider2, @NonNull TextInputLayout layoutPaymentCity,
            @NonNull TextInputLayout layoutPaymentStreet,
            @NonNull TextInputLayout layoutPaymentStreetNumber,
            @NonNull TextInputLayout layoutPaymentZipCode, @NonNull LinearLayout linear,
            @NonNull PaymentIndicatorsBinding panelPaymentProgress, @NonNull LinearLayout payment1,
            @NonNull LinearLayout payment2, @NonNull ScrollView payment2Scroll,
            @NonNull LinearLayout payment3, @NonNull TextInputEditText paymentCity,
            @NonNull AppCompatTextView paymentMethodDes,
            @NonNull AppCompatTextView paymentMethodDes2,
            @NonNull AppCompatTextView paymentMethodDes3,
            @NonNull AppCompatTextView paymentMethodName1,
            @NonNull AppCompatTextView paymentMethodName2,
            @NonNull AppCompatTextView paymentMethodName3,
            @NonNull AppCompatTextView paymentMethodTopMessage,
            @NonNull TextInputEditText paymentStreet,
            @NonNull TextInputEditText paymentStreetNumber,
            @NonNull TextInputEditText paymentZipCode) {
        this.rootView = rootView;
        this.addressDetailsContainer = addressDetailsContainer;
        this.nextStepButton = buttonPaymentNextStep;
        this.paymentMethod1Radio = buttonRadioPaymentMethod1;
        this.paymentMethod2Radio = buttonRadioPaymentMethod2;
        this.paymentMethod3Radio = buttonRadioPaymentMethod3;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.cityLayout = layoutPaymentCity;
        this.streetLayout = layoutPaymentStreet;
        this.layoutPaymentStreetNumber = layoutPaymentStreetNumber;
        this.zipCodeLayout = layoutPaymentZipCode;
        this.linear = linear;
        this.panelPaymentProgress = panelPaymentProgress;
        this.payment1Layout = payment1;
        this.payment2Layout = payment2;
        this.payment2Scroll = payment2Scroll;
        this.payment3 = payment3;
        this.cityInput = paymentCity;
        this.paymentMethodDes = paymentMethodDes;
        this.paymentMethodDes2 = paymentMethodDes2;
        this.paymentMethodDes3 = paymentMethodDes3;
        this.paymentMethodName1 = paymentMethodName1;
        this.paymentMethodName2 = paymentMethodName2;
        this.paymentMethodName3 = paymentMethodName3;
        this.paymentMethodTopMessage = paymentMethodTopMessage;
        this.streetInput = paymentStreet;
        this.streetNumberInput = paymentStreetNumber;
        this.zipCodeInput = paymentZipCode;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to CoordinatorLayout so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the parent is
     * then used directly to add the new root.
     */
    @NonNull
    public static PaymentStep2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, so bind
        // receives the CoordinatorLayout it casts to; the parent, when given, still supplies
        // layout parameters for that root.
        View root = inflater.inflate(LayoutResources.fragment_payment_step2, parent, false);
        if (attachToParent) {
            // The root is attached only after inflation, so the result is the same as inflating
            // straight into the parent, while still leaving the root in hand for bind.
            parent.addView(root);
        }
        // Any required child missing from the inflated layout makes this throw, so a successful
        // return always has every field set.
        return bind(root);
    }

    /**
     * Fails fast: lookups run in the order written and the first absent view ends the search, so
     * later views are never looked up in that case.
     */
    @NonNull
    public static PaymentStep2Binding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id that
        // was being looked up when the search stopped.
        int id;
        // Leaving this block early keeps the id of the first view that was not found.
        missingId: {
            // If several views are missing, the one checked first here is the one reported,
            // because the search stops at the first failure.
            id = ResourceIds.address_details_payment_container;
            LinearLayout addressDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (addressDetailsContainer == null) {
                break missingId;
            }

            id = ResourceIds.button_payment_next_step;
            AppCompatButton buttonPaymentNextStep = ViewBindings.findChildViewById(rootView, id);
            if (buttonPaymentNextStep == null) {
                break missingId;
            }

            id = ResourceIds.button_radio_payment_method1;
            ImageView buttonRadioPaymentMethod1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonRadioPaymentMethod1 == null) {
                break missingId;
            }

            id = ResourceIds.button_radio_payment_method2;
            ImageView buttonRadioPaymentMethod2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonRadioPaymentMethod2 == null) {
                break missingId;
            }

            id = ResourceIds.button_radio_payment_method3;
            ImageView buttonRadioPaymentMethod3 = ViewBindings.findChildViewById(rootView, id);
            if (buttonRadioPaymentMethod3 == null) {
                break missingId;
            }

            // Both dividers are looked up as plain View, so the layout may use any view type under
            // these ids without causing a cast failure.
            id = ResourceIds.divider132324234234234;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = ResourceIds.divider165484665194;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ResourceIds.layout_payment_city;
            TextInputLayout layoutPaymentCity = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaymentCity == null) {
                break missingId;
            }

            id = ResourceIds.layout_payment_street;
            TextInputLayout layoutPaymentStreet = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaymentStreet == null) {
                break missingId;
            }

            id = ResourceIds.layout_payment_street_number;
            TextInputLayout layoutPaymentStreetNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaymentStreetNumber == null) {
                break missingId;
            }

            id = ResourceIds.layout_payment_zip_code;
            TextInputLayout layoutPaymentZipCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaymentZipCode == null) {
                break missingId;
            }

            id = ResourceIds.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = ResourceIds.panel_payment_progress;
            // Looked up as a plain View because it is not stored directly; it is only the root
            // that the nested binding is built from.
            View panelPaymentProgressView = ViewBindings.findChildViewById(rootView, id);
            if (panelPaymentProgressView == null) {
                break missingId;
            }
            // Only the presence of the panel's root is checked here; binding its inner views is
            // left to the nested binding's own bind.
            PaymentIndicatorsBinding panelPaymentProgress = PaymentIndicatorsBinding.bind(panelPaymentProgressView);

            id = ResourceIds.payment1;
            LinearLayout payment1 = ViewBindings.findChildViewById(rootView, id);
            if (payment1 == null) {
                break missingId;
            }

            id = ResourceIds.payment2;
            LinearLayout payment2 = ViewBindings.findChildViewById(rootView, id);
            if (payment2 == null) {
                break missingId;
            }

            id = ResourceIds.payment2_scroll;
            ScrollView payment2Scroll = ViewBindings.findChildViewById(rootView, id);
            if (payment2Scroll == null) {
                break missingId;
            }

            id = ResourceIds.payment3;
            LinearLayout payment3 = ViewBindings.findChildViewById(rootView, id);
            if (payment3 == null) {
                break missingId;
            }

            id = ResourceIds.payment_city;
            TextInputEditText paymentCity = ViewBindings.findChildViewById(rootView, id);
            if (paymentCity == null) {
                break missingId;
            }

            id = ResourceIds.payment_method_des;
            AppCompatTextView paymentMethodDes = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodDes == null) {
                break missingId;
            }

            id = ResourceIds.payment_method_des2;
            AppCompatTextView paymentMethodDes2 = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodDes2 == null) {
                break missingId;
            }

            id = ResourceIds.payment_method_des3;
            AppCompatTextView paymentMethodDes3 = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodDes3 == null) {
                break missingId;
            }

            id = ResourceIds.payment_method_name1;
            AppCompatTextView paymentMethodName1 = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodName1 == null) {
                break missingId;
            }

            id = ResourceIds.payment_method_name2;
            AppCompatTextView paymentMethodName2 = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodName2 == null) {
                break missingId;
            }

            id = ResourceIds.payment_method_name3;
            AppCompatTextView paymentMethodName3 = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodName3 == null) {
                break missingId;
            }

            id = ResourceIds.payment_method_top_message;
            AppCompatTextView paymentMethodTopMessage = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodTopMessage == null) {
                break missingId;
            }

            id = ResourceIds.payment_street;
            TextInputEditText paymentStreet = ViewBindings.findChildViewById(rootView, id);
            if (paymentStreet == null) {
                break missingId;
            }

            id = ResourceIds.payment_street_number;
            TextInputEditText paymentStreetNumber = ViewBindings.findChildViewById(rootView, id);
            if (paymentStreetNumber == null) {
                break missingId;
            }

            id = ResourceIds.payment_zip_code;
            TextInputEditText paymentZipCode = ViewBindings.findChildViewById(rootView, id);
            if (paymentZipCode == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout happens only after all lookups pass, so a root of
            // another type gets past every check and then fails here with a ClassCastException.
            return new PaymentStep2Binding((CoordinatorLayout) rootView, addressDetailsContainer,
                    buttonPaymentNextStep, buttonRadioPaymentMethod1, buttonRadioPaymentMethod2,
                    buttonRadioPaymentMethod3, divider1, divider2, layoutPaymentCity, layoutPaymentStreet,
                    layoutPaymentStreetNumber, layoutPaymentZipCode, linear, panelPaymentProgress,
                    payment1, payment2, payment2Scroll, payment3, paymentCity, paymentMethodDes,
                    paymentMethodDes2, paymentMethodDes3, paymentMethodName1, paymentMethodName2,
                    paymentMethodName3, paymentMethodTopMessage, paymentStreet, paymentStreetNumber,
                    paymentZipCode);
        }
        // Reached only through a break. For example, if the first eleven lookups pass and the
        // panel view is absent, id still holds ResourceIds.panel_payment_progress, and
        // getResourceName turns it into a name such as "<package>:id/panel_payment_progress" for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to handle it; the message carries the
        // resource name of the one missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
