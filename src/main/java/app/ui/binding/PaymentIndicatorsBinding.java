/*
 * Holds typed references to the views of a four-step payment indicator row that sits under a
 * RelativeLayout root. The static bind method looks up each child by resource id in a fixed order
 * and casts it to its expected widget class. It stops at the first id it cannot find and throws an
 * exception built by missingId that names that resource. Only after all fourteen lookups succeed
 * does it cast the root and pass everything to the constructor, so an instance returned by bind
 * never holds a null view. No inflate method is offered, so callers inflate the layout themselves
 * and hand its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * {@link ViewBinding} for the payment step indicators.
 */
public final class PaymentIndicatorsBinding
        implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout divider;

    @NonNull
    public final LinearLayout mainIndicatorsContainer;

    /**
     * Each step has three views: a circular icon, the LinearLayout holding it and a text label.
     * The groups for steps 2 to 4 follow the same pattern, so adding a step means a new field
     * trio, constructor parameters and lookups in bind.
     */
    @NonNull
    public final CircleImageView step1Icon;

    @NonNull
    public final LinearLayout step1Container;

    @NonNull
    public final AppCompatTextView step1Text;

    @NonNull
    public final CircleImageView step2Icon;

    @NonNull
    public final LinearLayout step2Container;

    @NonNull
    public final AppCompatTextView step2Text;

    @NonNull
    public final CircleImageView step3Icon;

    @NonNull
    public final LinearLayout step3Container;

    @NonNull
    public final AppCompatTextView step3Text;

    @NonNull
    public final CircleImageView step4Icon;

    @NonNull
    public final LinearLayout step4Container;

    @NonNull
    public final AppCompatTextView step4Text;

    public PaymentIndicatorsBinding(@NonNull final RelativeLayout rootView, @NonNull final LinearLayout divider, @NonNull final LinearLayout mainIndicatorsContainer, @NonNull final CircleImageView step1Icon, @NonNull final LinearLayout step1Container, @NonNull final AppCompatTextView step1Text, @NonNull final CircleImageView step2Icon, @NonNull final LinearLayout step2Container, @NonNull final AppCompatTextView step2Text, @NonNull final CircleImageView step3Icon, @NonNull final LinearLayout step3Container, @NonNull final AppCompatTextView step3Text, @NonNull final CircleImageView step4Icon, @NonNull final LinearLayout step4Container, @NonNull final AppCompatTextView step4Text) {
        this.rootView = rootView;
        this.divider = divider;
        this.mainIndicatorsContainer = mainIndicatorsContainer;
        this.step1Icon = step1Icon;
        this.step1Container = step1Container;
        this.step1Text = step1Text;
        this.step2Icon = step2Icon;
        this.step2Container = step2Container;
        this.step2Text = step2Text;
        this.step3Icon = step3Icon;
        this.step3Container = step3Container;
        this.step3Text = step3Text;
        this.step4Icon = step4Icon;
        this.step4Container = step4Container;
        this.step4Text = step4Text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The return type is narrowed from ViewBinding's View to RelativeLayout, so callers need
        // no cast.
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming the first absent id, or ClassCastException if a view with
     * a matching id has another class. Lookups run in declaration order, so if both divider0 and
     * payment_indicator_step4_text were absent, only divider0 would be reported.
     */
    @NonNull
    public static PaymentIndicatorsBinding bind(@NonNull final View rootView) {
        // The field named divider is found through ResourceIds.divider0.
        // ViewBindings.findChildViewById searches the views below rootView and returns null when
        // the id is absent rather than throwing.
        final LinearLayout divider = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.divider0);
        if (divider == null) {
            throw missingId(ResourceIds.divider0, rootView);
        }
        final LinearLayout mainIndicatorsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.mainIndicatorsContainer);
        if (mainIndicatorsContainer == null) {
            throw missingId(ResourceIds.mainIndicatorsContainer, rootView);
        }
        // Step views are looked up icon, container, text for each step in turn, which fixes the
        // order in which absent ids are reported.
        final CircleImageView step1Icon = (CircleImageView) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step1);
        if (step1Icon == null) {
            throw missingId(ResourceIds.payment_indicator_step1, rootView);
        }
        final LinearLayout step1Container = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step1_container);
        if (step1Container == null) {
            throw missingId(ResourceIds.payment_indicator_step1_container, rootView);
        }
        final AppCompatTextView step1Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step1_text);
        if (step1Text == null) {
            throw missingId(ResourceIds.payment_indicator_step1_text, rootView);
        }
        final CircleImageView step2Icon = (CircleImageView) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step2);
        if (step2Icon == null) {
            throw missingId(ResourceIds.payment_indicator_step2, rootView);
        }
        final LinearLayout step2Container = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step2_container);
        if (step2Container == null) {
            throw missingId(ResourceIds.payment_indicator_step2_container, rootView);
        }
        final AppCompatTextView step2Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step2_text);
        if (step2Text == null) {
            throw missingId(ResourceIds.payment_indicator_step2_text, rootView);
        }
        final CircleImageView step3Icon = (CircleImageView) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step3);
        if (step3Icon == null) {
            throw missingId(ResourceIds.payment_indicator_step3, rootView);
        }
        final LinearLayout step3Container = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step3_container);
        if (step3Container == null) {
            throw missingId(ResourceIds.payment_indicator_step3_container, rootView);
        }
        final AppCompatTextView step3Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step3_text);
        if (step3Text == null) {
            throw missingId(ResourceIds.payment_indicator_step3_text, rootView);
        }
        final CircleImageView step4Icon = (CircleImageView) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step4);
        if (step4Icon == null) {
            throw missingId(ResourceIds.payment_indicator_step4, rootView);
        }
        final LinearLayout step4Container = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step4_container);
        if (step4Container == null) {
            throw missingId(ResourceIds.payment_indicator_step4_container, rootView);
        }
        final AppCompatTextView step4Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ResourceIds.payment_indicator_step4_text);
        if (step4Text == null) {
            throw missingId(ResourceIds.payment_indicator_step4_text, rootView);
        }
        // The root is cast last, so a root that is not a RelativeLayout fails with
        // ClassCastException only after every child was found.
        return new PaymentIndicatorsBinding((RelativeLayout) rootView, divider, mainIndicatorsContainer, step1Icon, step1Container, step1Text, step2Icon, step2Container, step2Text, step3Icon, step3Container, step3Text, step4Icon, step4Container, step4Text);
    }

    /**
     * Builds the exception rather than throwing it, so each call site can write throw
     * missingId(...), which tells the compiler that branch ends. getResourceName throws
     * Resources.NotFoundException if the id is unknown to the root's Resources, in which case that
     * exception replaces this one.
     */
    private static NullPointerException missingId(final int id, @NonNull final View rootView) {
        final String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
