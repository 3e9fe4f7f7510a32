/*
 * Renders a validated ticket by binding the EValidation fields to labels, then showing either a
 * live view or a greyed ended view. The live view has a spinning, draggable anti-fraud circle in
 * two daily colors, an elapsed-time clock and a progress bar. State arrives through renderState
 * from StateFragment, and user actions and lifecycle steps leave through sendEvent. Two per-second
 * subscription groups and a main-thread Handler drive the timed parts, and onDestroyView must stop
 * all three. Views come from findViewCached, whose map is only valid between onViewCreated and
 * onDestroyView, and a global layout listener keeps the anti-fraud views inside their space.
 */
package app.ticket3;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.AppViewModelFactories;

import kotlin.text.StringsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.balloon.Balloon;

import app.ticket.profile.ProfilePresenter;

import fr.torrolix.customviews.CircleView;
import fr.torrolix.mticketsdk.utils.TutorialMode;
import fr.torrolix.signedticket.entities.EValidation;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import animation.ProgressBarAnimation;
import base.StateFragment;
import formatting.DateFormatter;
import kotlin.math.MathKt;
import validation.DateParser;
import io.reactivex.rxkotlin.DisposableKt;
import androidx.core.content.ContextCompat;
import logging.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

import tutorial.TutorialDialogs;
import app.util.ViewExtensionsKtKt;
import tutorial.ViewExtensions;

import app.res.ColorResources;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.LayoutResources;
import app.res.StringIds;

/**
 * Its view model is the activity-scoped ProfilePresenter; a Verified state builds the live layout
 * and a Validated state builds the ended one through showTicketState.
 */
public final class TicketProfileFragment extends StateFragment {

    public static final Companion companion = new Companion();
    /**
     * Starts OFF, so onViewCreated shows the tutorial only when something sets another value
     * before the view is created.
     */
    public TutorialMode tutorialMode = TutorialMode.OFF;
    /**
     * Holds the elapsed-time clock subscription apart from the progress one, so onClockTick can
     * clear this group after three minutes without touching the progress bar.
     */
    public final io.reactivex.disposables.CompositeDisposable clockSubscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Holds the progress-bar subscription, on which onProgressTick calls clear itself once the
     * validation is over.
     */
    public final io.reactivex.disposables.CompositeDisposable progressSubscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Main-looper handler used only for the delayed hideExpiredAnimation; its pending callbacks
     * are dropped on every Verified render and in onDestroyView.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so onDestroyView can remove the exact instance added in onViewCreated; a new
     * lambda there would not match, and the listener would stay registered.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> resizeAntiFraudViews(this);

    /**
     * Maps view ids to views already found by findViewCached; entries point into the current view
     * hierarchy, so clearViewCache must empty it when that hierarchy is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.mts__fragment_ticket_profile, container, false);
    }

    @Override
    public void onDestroyView() {
        // Both timer groups and pending handler posts are stopped first, so no tick or delayed
        // hide touches views after they are gone.
        clockSubscriptions.clear();
        progressSubscriptions.clear();
        handler.removeCallbacksAndMessages(null);
        ((ConstraintLayout) findViewCached(ResourceIds.root_constraint_layout)).getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDestroyView();
        // The cache is cleared last because the listener removal above still reads
        // root_constraint_layout through it; clearing it keeps a later view from getting views of
        // the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing token on the shared presenter is reported as an Error state; otherwise every
        // resume sends the screen back to Idle.
        if (!(getTicketViewModel().token != null)) {
            sendEvent(new ScreenState.Error(new Throwable("token is null")));
        } else {
            sendEvent(new ScreenState.Idle());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The top spacer gets the status bar height, so the content below it starts under the
        // status bar.
        ViewGroup.LayoutParams statusBarParams = ((FrameLayout) findViewCached(ResourceIds.space_status_bar_profile)).getLayoutParams();
        Context requireContext = requireContext();
        statusBarParams.height = ViewExtensions.statusBarHeight(requireContext);

        setupClickListeners();

        ((ConstraintLayout) findViewCached(ResourceIds.root_constraint_layout)).getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        if (this.tutorialMode != TutorialMode.OFF) {
            showTutorialIfNeeded();
        }
    }

    /**
     * Runs once per second with the validation start in epoch milliseconds. For the first 181000
     * ms after the start it shows minutes and zero-padded seconds, so 125 s elapsed gives "2:05".
     * Later ticks hide the label and clear clockSubscriptions. A start in the future only
     * logs a warning, and the label keeps its current state.
     */
    public static final void onClockTick(long startValidationTimestamp, TicketProfileFragment this$0, Long it) {
        long currentTimeMillis = System.currentTimeMillis();
        if (startValidationTimestamp > currentTimeMillis) {
            Logger.INSTANCE.warn("Validation start time > current time!!");
        } else if (startValidationTimestamp + 181000 > currentTimeMillis) {
            // Shows the time elapsed since validation during its first minutes
            TextView txt_validation_start_time_indicator = (TextView) this$0.findViewCached(ResourceIds.txt_validation_start_time_indicator);
            ViewExtensionsKtKt.show(txt_validation_start_time_indicator);
            // Integer division drops the milliseconds, so 59999 ms elapsed still shows as 0:59.
            long elapsedSeconds = (currentTimeMillis - startValidationTimestamp) / 1000;
            ((TextView) this$0.findViewCached(ResourceIds.txt_validation_start_time_indicator)).setText(elapsedSeconds / 60 + ":" + String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(elapsedSeconds % 60)}, 1)));
        } else {
            TextView txt_validation_start_time_indicator2 = (TextView) this$0.findViewCached(ResourceIds.txt_validation_start_time_indicator);
            ViewExtensionsKtKt.hide(txt_validation_start_time_indicator2);
            this$0.clockSubscriptions.clear();
        }
    }

    /**
     * Error callback passed by startProgressTimer; it only logs the throwable.
     */
    public static final void logProgressError(Throwable it) {
        Logger.INSTANCE.exception(it);
    }

    /**
     * Per-second progress update between the captured start and end, checked against the
     * presenter's current EValidation. Once DateParser reports the validation over, it switches to
     * showTicketState, fills the bar and clears progressSubscriptions. Before the start the
     * progress stays 0; after it the elapsed share is clamped to 5..100. With start 0 s and end
     * 1000 s, 30 s gives 3 and becomes 5, 500 s gives 50, and anything past 1000 s stays 100.
     */
    public static final void onProgressTick(TicketProfileFragment this$0, Date startDateTime, Date endDateTime, Long it) {
        int progress = 0;
        long currentTimeMillis = System.currentTimeMillis();
        if (DateParser.isValidationOver(this$0.getTicketViewModel().getEValidation())) {
            this$0.showTicketState(this$0.getTicketViewModel().getEValidation());
            this$0.animateProgress(100);
            this$0.progressSubscriptions.clear();
            return;
        }
        if (startDateTime.getTime() < currentTimeMillis) {
            // The elapsed time is multiplied by 100 in long before dividing, so the result is a
            // whole percent instead of truncating to 0 first.
            progress = Math.min(100, Math.max(5, (int) (((currentTimeMillis - startDateTime.getTime()) * 100) / (endDateTime.getTime() - startDateTime.getTime()))));
        }
        if (Math.abs(progress - ((ProgressBar) this$0.findViewCached(ResourceIds.progress_bar_hourglass)).getProgress()) > -1) {
            this$0.animateProgress(progress);
        } else {
            ((ProgressBar) this$0.findViewCached(ResourceIds.progress_bar_hourglass)).setProgress(progress);
        }
    }

    /**
     * Error callback passed by startClockTimer; it only logs the throwable.
     */
    public static final void logClockError(Throwable it) {
        Logger.INSTANCE.exception(it);
    }

    @Override
    public void renderState(Object obj) {
        // The cast means only TicketState values may be passed to renderState.
        TicketState ticketState = (TicketState) obj;
        if (ticketState instanceof TicketState.Verified) {
            EValidation validation = ((TicketState.Verified) ticketState).validation;
            // Drops any hideExpiredAnimation still pending from an earlier showTicketState.
            this.handler.removeCallbacksAndMessages(null);
            ImageButton btn_switch = (ImageButton) findViewCached(ResourceIds.btn_switch);
            ViewExtensionsKtKt.show(btn_switch);
            bindValidation(validation);
            List<String> dailyColors = validation.getDailyColors();
            // Both circle colors start at -65536 and keep that value whenever the matching daily
            // color cannot be parsed.
            int secondColor = -65536;
            ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).setTranslationX(0.0f);
            ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).setTranslationY(0.0f);
            int firstColor = -65536;
            try {
                // A null list becomes the string "null" through String.valueOf, and a list that is
                // too short throws on get; both land in the empty catch and keep the fallback. A
                // missing '#' is added first, so "00A0E0" is parsed as "#00A0E0".
                String str = dailyColors == null ? null : dailyColors.get(0);
                if (str != null && !StringsKt.startsWith(str, '#', false)) {
                    str = "#" + str;
                }
                firstColor = Color.parseColor(String.valueOf(str));
            } catch (Exception unused) {
            }
            try {
                // Same parsing for the second daily color, at index 1.
                String str2 = dailyColors == null ? null : dailyColors.get(1);
                if (str2 != null && !StringsKt.startsWith(str2, '#', false)) {
                    str2 = "#" + str2;
                }
                secondColor = Color.parseColor(String.valueOf(str2));
            } catch (Exception unused2) {
            }
            ((CircleView) findViewCached(ResourceIds.img_color_1)).setCircleColor(firstColor);
            ((CircleView) findViewCached(ResourceIds.img_color_2)).setCircleColor(secondColor);
            // Turns the container a full 360 degrees from its current angle every 5000 ms,
            // repeating forever at constant speed. TouchDragListener later changes the duration of
            // this same animator.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat((FrameLayout) findViewCached(ResourceIds.container_anti_fraud), View.ROTATION, ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).getRotation(), ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).getRotation() + 360.0f);
            objectAnimator.setDuration(5000L);
            objectAnimator.setRepeatCount(-1);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
            ((ConstraintLayout) findViewCached(ResourceIds.root_constraint_layout)).setOnTouchListener(new TouchDragListener(objectAnimator));

            ((ProgressBar) findViewCached(ResourceIds.progress_bar_hourglass)).setProgressTintList(null);

            // The clock and progress timers start only when the start timestamp parses to a date;
            // otherwise the live view shows without them.
            Date startValidationDate = DateParser.toDate(validation.getStartValidationTimestamp());
            if (startValidationDate != null) {
                startClockTimer(startValidationDate);
                startProgressTimer();
            }
        } else if (ticketState instanceof TicketState.Validated) {
            // Validated goes straight to the ended layout.
            showTicketState(((TicketState.Validated) ticketState).validation);
        } else if (ticketState instanceof TicketState.OpenUrl) {
            // Loads the OpenUrl address into img_profile_picture through Glide, using a
            // CrossFadeTransitionFactory.
            Glide.with(requireContext()).load(((TicketState.OpenUrl) ticketState).url).transition(DrawableTransitionOptions.with(new CrossFadeTransitionFactory())).apply(RequestOptions.circleCropTransform()).into((ImageView) findViewCached(ResourceIds.img_profile_picture));
        } else if (ticketState instanceof TicketState.OpenWebsite) {
            // The OpenWebsite url fills img_fullscreen_background with the same cross-fade.
            Glide.with(this).load(((TicketState.OpenWebsite) ticketState).url).transition(DrawableTransitionOptions.with(new CrossFadeTransitionFactory())).into((ImageView) findViewCached(ResourceIds.img_fullscreen_background));
        } else if (ticketState instanceof TicketState.OpenSupport) {
            // The OpenSupport url goes to the same background view, with
            // RoundedCornersTransform(20) applied.
            Glide.with(this).load(((TicketState.OpenSupport) ticketState).url).transition(DrawableTransitionOptions.with(new CrossFadeTransitionFactory())).transform(new RoundedCorners(20)).into((ImageView) findViewCached(ResourceIds.img_fullscreen_background));
        } else if (ticketState instanceof TicketState.Failed) {
            // Failed states are only logged, and the view keeps its current content.
            Logger.INSTANCE.exception(((TicketState.Failed) ticketState).cause);
        }
    }

    /**
     * Writes every field the card shows and builds its accessibility texts; both the Verified
     * branch and showTicketState call it. The date and ticket-code content descriptions are set
     * before the container descriptions read them, so that order must stay.
     */
    public final void bindValidation(EValidation eValidation) {
        ((TextView) findViewCached(ResourceIds.txt_product_name)).setText(eValidation.getProductItemName());

        // Origin and destination are shown only as a pair; if either name is missing, the whole
        // group is hidden.
        if (eValidation.getDepartureName() == null || eValidation.getArrivalName() == null) {
            Group group_od = (Group) findViewCached(ResourceIds.group_od);
            ViewExtensionsKtKt.hide(group_od);
        } else {
            Group group_od2 = (Group) findViewCached(ResourceIds.group_od);
            ViewExtensionsKtKt.show(group_od2);

            ((TextView) findViewCached(ResourceIds.tv_od_start)).setText(eValidation.getDepartureName());
            ((TextView) findViewCached(ResourceIds.tv_od_end)).setText(eValidation.getArrivalName());
        }

        // Code ID -- resize if needed
        if (eValidation.getTicketCode() != null && eValidation.getTicketCode().length() >= 36) {
            ((TextView) findViewCached(ResourceIds.txt_ticket_code)).setTextSize(20.0f);
        }

        ((TextView) findViewCached(ResourceIds.txt_ticket_code)).setText(eValidation.getTicketCode());

        // Short date and time formats use the validation's own time zone from
        // DateParser.readTimeZone, so the shown times do not depend on the device's zone.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        dateFormat.setTimeZone(DateParser.readTimeZone(eValidation));
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        timeFormat.setTimeZone(DateParser.readTimeZone(eValidation));

        // Each Date goes through DateFormatter twice, once with each format, to fill the date
        // label and the time label.
        Date periodStartDate = DateParser.toDate(eValidation.getStartPeriodTimestamp());
        ((TextView) findViewCached(ResourceIds.txt_period_start_date)).setText(DateFormatter.format(dateFormat, periodStartDate));
        ((TextView) findViewCached(ResourceIds.txt_period_start_time)).setText(DateFormatter.format(timeFormat, periodStartDate));

        Date periodEndDate = DateParser.periodEndDate(eValidation);
        ((TextView) findViewCached(ResourceIds.txt_period_end_date)).setText(DateFormatter.format(dateFormat, periodEndDate));
        ((TextView) findViewCached(ResourceIds.txt_period_end_time)).setText(DateFormatter.format(timeFormat, periodEndDate));

        Date validationEndDate = DateParser.validationEndDate(eValidation);
        ((TextView) findViewCached(ResourceIds.txt_validation_end_date)).setText(DateFormatter.format(dateFormat, validationEndDate));
        ((TextView) findViewCached(ResourceIds.txt_validation_end_time)).setText(DateFormatter.format(timeFormat, validationEndDate));

        // Each bindValidation call sends Closed, then Loading carrying whether the validation is
        // over.
        sendEvent(new ScreenState.Closed());
        sendEvent(new ScreenState.Loading(DateParser.isValidationOver(eValidation)));

        ((TextView) findViewCached(ResourceIds.txt_period_start_date)).setContentDescription(DateParser.accessibleDate(eValidation, periodStartDate));
        ((TextView) findViewCached(ResourceIds.txt_period_end_date)).setContentDescription(DateParser.accessibleDate(eValidation, periodEndDate));
        ((ConstraintLayout) findViewCached(ResourceIds.container_ticket_detail)).setContentDescription(getResources().getString(StringIds.mts__voiceover_ticket_validity, ((TextView) findViewCached(ResourceIds.txt_product_name)).getText().toString(), ((TextView) findViewCached(ResourceIds.txt_period_start_date)).getContentDescription() + ", " + ((TextView) findViewCached(ResourceIds.txt_period_start_time)).getText(), ((TextView) findViewCached(ResourceIds.txt_period_end_date)).getContentDescription() + ", " + ((TextView) findViewCached(ResourceIds.txt_period_end_time)).getText()));

        ((TextView) findViewCached(ResourceIds.txt_ticket_code)).setContentDescription(StringsKt.trim((CharSequence) StringsKt.replace(((TextView) findViewCached(ResourceIds.txt_ticket_code)).getText().toString(), "-", " ", false)).toString());
        ((TextView) findViewCached(ResourceIds.txt_validation_end_date)).setContentDescription(DateParser.accessibleDate(eValidation, validationEndDate));
        ((ConstraintLayout) findViewCached(ResourceIds.container_control)).setContentDescription(getResources().getString(StringIds.mts__voiceover_ticket_validation, ((TextView) findViewCached(ResourceIds.txt_validation_end_date)).getContentDescription() + ", " + ((TextView) findViewCached(ResourceIds.txt_validation_end_time)).getText(), ((TextView) findViewCached(ResourceIds.txt_ticket_code)).getContentDescription().toString()));

        // A null passenger count hides the passengers card; otherwise the count is shown as an
        // int, dropping any fraction.
        Number passengers = eValidation.getPassengers();
        if (passengers == null) {
            MaterialCardView cv_passengers = (MaterialCardView) findViewCached(ResourceIds.cv_passengers);
            ViewExtensionsKtKt.hide(cv_passengers);
        } else {
            ((TextView) findViewCached(ResourceIds.tv_passengers)).setText(String.valueOf(passengers.intValue()));
        }
    }

    @Override
    public ProfilePresenter getTicketViewModel() {
        // Scoped to the activity, so every call returns the same ProfilePresenter for as long as
        // the activity lives.
        FragmentActivity activity = requireActivity();
        return new ViewModelProvider(activity, AppViewModelFactories.factory).get(ProfilePresenter.class);
    }

    /**
     * Captures the start in milliseconds once and hands it to every onClockTick. The subscription
     * joins clockSubscriptions, which onClockTick and onDestroyView clear.
     */
    public final void startClockTimer(Date date) {
        long time = date.getTime();
        io.reactivex.disposables.Disposable subscription = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> onClockTick(time, this, tick), TicketProfileFragment::logClockError);
        DisposableKt.addTo(subscription, this.clockSubscriptions);
    }

    public final void startProgressTimer() {
        // Start and end are read from the presenter once and captured here, so later changes to
        // its EValidation do not move the bar's range; they only affect the over check in
        // onProgressTick.
        Date startDate = DateParser.toDate(getTicketViewModel().getEValidation().getStartValidationTimestamp());
        Date endDate = DateParser.validationEndDate(getTicketViewModel().getEValidation());
        // A missing date, or an end before the start, leaves the bar without a timer and only logs
        // an error.
        if (startDate == null || endDate == null || endDate.before(startDate)) {
            Logger.INSTANCE.error("cannot setup progressbar:/n[startDateTime = " + startDate + "]/n[endDateTime = " + endDate + "]");
            return;
        }
        io.reactivex.disposables.Disposable subscription = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> onProgressTick(this, startDate, endDate, tick), TicketProfileFragment::logProgressError);
        DisposableKt.addTo(subscription, this.progressSubscriptions);
    }

    /**
     * Animates from the bar's current progress to i over 500 ms, so a call during a running
     * animation starts from whatever value the bar shows at that moment.
     */
    public final void animateProgress(final int i) {
        ProgressBar progress_bar_hourglass = (ProgressBar) findViewCached(ResourceIds.progress_bar_hourglass);
        final int progress = ((ProgressBar) findViewCached(ResourceIds.progress_bar_hourglass)).getProgress();
        Animation animation = new ProgressBarAnimation(progress_bar_hourglass, progress, i);
        animation.setDuration(500L);
        ((ProgressBar) findViewCached(ResourceIds.progress_bar_hourglass)).startAnimation(animation);
    }

    /**
     * The back button sends Retry and the switch button sends SwitchRequested.
     */
    public final void setupClickListeners() {
        ((ImageButton) findViewCached(ResourceIds.btn_back)).setOnClickListener(view -> onBackClicked(this, view));
        ((ImageButton) findViewCached(ResourceIds.btn_switch)).setOnClickListener(view -> onSwitchClicked(this, view));
    }

    /**
     * Runs on every global layout of the root. When the image is taller or wider than
     * layout_low_density_space_holder, the image and container become a square of the holder's
     * smaller side. Padding and color dots change only when a tenth of that side is below the
     * circle dimension divided by twice the density, each rounded. For a 300x250 holder and a 320
     * px image, the side is 250 and the padding 25; with a 96 px dimension and density 2, the
     * limit is 96/4 = 24, so nothing more changes.
     */
    public static final void resizeAntiFraudViews(TicketProfileFragment this$0) {
        // Layout callbacks can still arrive while the fragment is leaving, so the method stops
        // when there is no view.
        if (this$0.isRemoving() || this$0.isDetached() || this$0.getView() == null) {
            return;
        }
        View rootView = this$0.requireView();

        View lowDensitySpaceHolder = rootView.findViewById(ResourceIds.layout_low_density_space_holder);
        int height = lowDensitySpaceHolder.getHeight();
        int width = lowDensitySpaceHolder.getWidth();

        View antiFraudImage = rootView.findViewById(ResourceIds.img_profile_picture);
        int height2 = antiFraudImage.getHeight();
        int width2 = antiFraudImage.getWidth();

        // Shrink the anti-fraud views when they do not fit in the available space
        if (height2 > height || width2 > width) {
            int antiFraudContainerSize = height < width ? height : width;

            antiFraudImage.getLayoutParams().height = antiFraudContainerSize;
            antiFraudImage.getLayoutParams().width = antiFraudContainerSize;

            View antiFraudBackground = rootView.findViewById(ResourceIds.container_anti_fraud);
            antiFraudBackground.getLayoutParams().height = antiFraudContainerSize;
            antiFraudBackground.getLayoutParams().width = antiFraudContainerSize;

            int imagePadding = antiFraudContainerSize / 10;

            if (imagePadding < MathKt.roundToInt(this$0.getResources().getDimension(DimenIds.mts__dimens_anti_fraud_circle)) / MathKt.roundToInt(2 * this$0.getResources().getDisplayMetrics().density)) {
                antiFraudImage.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);

                View antiFraudColorOne = rootView.findViewById(ResourceIds.img_color_1);
                View antiFraudColorTwo = rootView.findViewById(ResourceIds.img_color_2);

                // Each color dot becomes a square twice the padding wide, so a padding of 20 gives
                // 40 px dots.
                antiFraudColorOne.getLayoutParams().height = imagePadding * 2;
                antiFraudColorOne.getLayoutParams().width = antiFraudColorOne.getLayoutParams().height;

                antiFraudColorTwo.getLayoutParams().height = antiFraudColorOne.getLayoutParams().height;
                antiFraudColorTwo.getLayoutParams().width = antiFraudColorOne.getLayoutParams().height;
            }
        }
    }

    /**
     * Back sends Retry, the same event as tapping the ended animation.
     */
    public static final void onBackClicked(TicketProfileFragment this$0, View it) {
        this$0.sendEvent(new ScreenState.Retry());
    }

    public static final void onSwitchClicked(TicketProfileFragment this$0, View it) {
        this$0.sendEvent(new ScreenState.SwitchRequested());
    }

    /**
     * The balloons anchor to btn_switch, so showing them is posted to the view's queue instead of
     * running inside onViewCreated; with no view there is no tutorial.
     */
    public final void showTutorialIfNeeded() {
        View view = getView();
        if (view != null) {
            view.post(() -> {
                showTutorial(this);
            });
        }
    }

    /**
     * Shows a two-step tutorial anchored to btn_switch. The m0 callback calls D on the first
     * balloon and shows a second one, which gets a TutorialDismissAction for this fragment through
     * p0. The s0 callback calls D, opens the tutorial sheet only in TutorialMode.ON, and then
     * always sets the mode to OFF.
     */
    public static final void showTutorial(TicketProfileFragment this$0) {
        TicketProfileFragment firstBalloon1 = this$0;

        // first baloon
        Context requireContext = firstBalloon1.requireContext();
        Balloon firstBalloon = TutorialDialogs.createBalloon(requireContext, LayoutResources.mts__tutorial_tooltip_1, false, false, false);
        firstBalloon.setOnBalloonClickListener(it -> {
            firstBalloon.dismiss();
            // second baloon
            Context requireContext2 = firstBalloon1.requireContext();
            Balloon secondBalloon = TutorialDialogs.createBalloon(requireContext2, LayoutResources.mts__tutorial_tooltip_2, true, true, true);
            secondBalloon.setOnBalloonDismissListener(new TutorialDismissAction(firstBalloon1));
            ImageButton btn_switch = (ImageButton) firstBalloon1.findViewCached(ResourceIds.btn_switch);
            secondBalloon.showAlignBottom(btn_switch, 0, 24);
        });
        firstBalloon.setOnBalloonOutsideTouchListener((view, event) -> {
            firstBalloon.dismiss();
            if (firstBalloon1.tutorialMode == TutorialMode.ON) {
                Context requireContext3 = firstBalloon1.requireContext();
                TutorialDialogs.createTutorialSheet(requireContext3);
            }
            // Resetting to OFF means a later onViewCreated skips the tutorial.
            firstBalloon1.tutorialMode = TutorialMode.OFF;
        });
        ImageButton btn_switch = (ImageButton) firstBalloon1.findViewCached(ResourceIds.btn_switch);
        firstBalloon.showAlignBottom(btn_switch, 0, 24);
    }

    /**
     * Hides the switch button, binds the fields, then picks one of two overlays. An expired
     * ticket, or a remaining count that parses to 0, puts container_expired on top. Otherwise
     * container_anim_expired is shown, and a handler post hides it at the period end date. In both
     * cases the anti-fraud circle is removed, texts and the route icon take the expired color, and
     * the bar is filled with the expired tint.
     */
    public final void showTicketState(EValidation eValidation) {
        ImageButton btn_switch = (ImageButton) findViewCached(ResourceIds.btn_switch);
        ViewExtensionsKtKt.hide(btn_switch);

        bindValidation(eValidation);

        // A remaining count of "0" counts as expiry; a null count leaves the decision to
        // DateParser.isExpired alone.
        if (DateParser.isExpired(eValidation) || (eValidation.getValidationRemainCount() != null && Integer.parseInt(eValidation.getValidationRemainCount()) == 0)) {
            ((ConstraintLayout) findViewCached(ResourceIds.container_expired)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) findViewCached(ResourceIds.container_expired)).bringToFront();
        } else {
            ((ConstraintLayout) findViewCached(ResourceIds.container_anim_expired)).setVisibility(View.VISIBLE);
            ((LottieAnimationView) findViewCached(ResourceIds.anim_expired)).playAnimation();
            ((LottieAnimationView) findViewCached(ResourceIds.anim_expired)).setOnClickListener(view -> onExpiredAnimationClicked(this, view));

            // The elapsed-time clock is stopped here, while the progress subscription is left to
            // onProgressTick.
            clockSubscriptions.clear();

            // Hide the animation once the period has ended
            Date periodEndDate = DateParser.periodEndDate(eValidation);
            // The delay is the time left until the period end, so an end 90000 ms away hides the
            // animation after 90 s; a null end date means no post is made.
            Long delay = periodEndDate != null ? Long.valueOf(periodEndDate.getTime() - System.currentTimeMillis()) : null;
            if (delay != null) {
                this.handler.postDelayed(() -> hideExpiredAnimation(this), delay.longValue());
            }
        }

        ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).setVisibility(View.GONE);

        ((ConstraintLayout) findViewCached(ResourceIds.container_ticket_detail)).setBackgroundResource(DrawableIds.mts__shape_rectangle_black);

        // The colors need a context; without one, the labels keep their current colors.
        Context context = getContext();
        if (context != null) {
            int expiredColor = ContextCompat.getColor(context, ColorResources.mts__colorExpiredTicket);
            ((TextView) findViewCached(ResourceIds.txt_product_name)).setTextColor(expiredColor);
            ((TextView) findViewCached(ResourceIds.tv_od_start)).setTextColor(expiredColor);
            ((TextView) findViewCached(ResourceIds.tv_od_end)).setTextColor(expiredColor);
            ((TextView) findViewCached(ResourceIds.txt_period_label)).setTextColor(expiredColor);
            ((TextView) findViewCached(ResourceIds.txt_period_start_date)).setTextColor(expiredColor);
            ((TextView) findViewCached(ResourceIds.txt_period_start_time)).setTextColor(expiredColor);
            ((TextView) findViewCached(ResourceIds.txt_period_end_date)).setTextColor(expiredColor);
            ((TextView) findViewCached(ResourceIds.txt_period_end_time)).setTextColor(expiredColor);

            ((ImageView) findViewCached(ResourceIds.iv_od)).setImageTintList(ColorStateList.valueOf(expiredColor));
        }

        ((ProgressBar) findViewCached(ResourceIds.progress_bar_hourglass)).setProgress(100);
        ProgressBar progressBar = (ProgressBar) findViewCached(ResourceIds.progress_bar_hourglass);
        Context context2 = getContext();
        // The tint becomes null when there is no context; the Verified branch also clears it when
        // the live view comes back.
        progressBar.setProgressTintList(context2 != null ? ColorStateList.valueOf(ContextCompat.getColor(context2, ColorResources.mts__colorExpiredProgressBar)) : null);
    }

    /**
     * Posted from showTicketState; the handler's pending callbacks are dropped on Verified and in
     * onDestroyView, so it cannot run after either.
     */
    public static final void hideExpiredAnimation(TicketProfileFragment this$0) {
        ((ConstraintLayout) this$0.findViewCached(ResourceIds.container_anim_expired)).setVisibility(View.GONE);
    }

    /**
     * Tapping the ended animation sends Retry, the same event as the back button.
     */
    public static final void onExpiredAnimationClicked(TicketProfileFragment this$0, View it) {
        this$0.sendEvent(new ScreenState.Retry());
    }

    @Override
    public void clearViewCache() {
        // Called from onDestroyView after the listener removal, which still needs the cache.
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for id i, or finds it under getView and caches it. Misses are not
     * cached, so an absent id is searched again on every call. Null comes back both when there is
     * no view and when the id is not found.
     */
    public View findViewCached(int i) {
        View cachedView = this.viewCache.get(Integer.valueOf(i));
        if (cachedView == null) {
            View view = getView();
            if (view != null) {
                cachedView = view.findViewById(i);
                if (cachedView != null) {
                    this.viewCache.put(Integer.valueOf(i), cachedView);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return cachedView;
    }

    public static final class Companion {
    }

    /**
     * Set on the root layout by the Verified branch; it drags the anti-fraud container and speeds
     * up the animator it was given while a finger is down.
     */
    public final class TouchDragListener implements View.OnTouchListener {

        public final ObjectAnimator objectAnimator;
        /**
         * -1 until the first down event, which stores the first pointer's id; moves from other
         * pointers are ignored.
         */
        public int activePointer;
        /**
         * Last raw screen coordinates, so each move shifts the translation by the finger's change
         * since the previous event.
         */
        public float mLastTouchX;
        public float mLastTouchY;

        public TouchDragListener(ObjectAnimator objectAnimator) {
            this.objectAnimator = objectAnimator;
            this.activePointer = -1;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action == 0) {
                // Down: center the anti-fraud view under the finger and speed up the rotation
                float rawX = motionEvent.getRawX() - ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).getX();
                // With the container at x 100 and 200 wide and the finger at raw x 250, the
                // translation becomes 250 - 100 - 100 = 50; the half width uses integer division.
                float width = rawX - (((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).getWidth() / 2);
                float y = motionEvent.getRawY() - ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).getY();
                float height = y - (((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).getHeight() / 2);
                ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).setTranslationX(width);
                ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).setTranslationY(height);
                this.mLastTouchX = motionEvent.getRawX();
                this.mLastTouchY = motionEvent.getRawY();

                // The duration is changed between pause and resume, cutting the period from 5000
                // ms to 1000 ms, so the container turns five times faster while touched.
                this.objectAnimator.pause();
                this.objectAnimator.setDuration(1000L);
                this.objectAnimator.resume();

                this.activePointer = motionEvent.getPointerId(0);
            } else if (action != 1) {
                // Move: follow the finger
                if (action == 2 && motionEvent.getPointerId(0) == this.activePointer) {
                    ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).setTranslationX(((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).getTranslationX() - (this.mLastTouchX - motionEvent.getRawX()));
                    ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).setTranslationY(((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).getTranslationY() - (this.mLastTouchY - motionEvent.getRawY()));
                    // Updated after every move so the next delta is measured from this event and
                    // not from the down position.
                    this.mLastTouchX = motionEvent.getRawX();
                    this.mLastTouchY = motionEvent.getRawY();
                }
            } else {
                // Up: put the view back and restore the normal rotation speed
                this.objectAnimator.resume();
                ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).setTranslationY(0.0f);
                ((FrameLayout) findViewCached(ResourceIds.container_anti_fraud)).setTranslationX(0.0f);

                // The same pause, duration and resume steps bring the period back to 5000 ms after
                // the translation is reset.
                this.objectAnimator.pause();
                this.objectAnimator.setDuration(5000L);
                this.objectAnimator.resume();
            }
            // Returning true consumes every event, so the root layout's own touch handling never
            // runs once this listener is set.
            return true;
        }
    }

    /**
     * Returns one shared DrawableCrossFadeTransition, built once with 300 and true, whatever data source or
     * first-resource flag is passed.
     */
    public static final class CrossFadeTransitionFactory implements TransitionFactory<Drawable> {
        public final DrawableCrossFadeTransition crossFadeFactory = new DrawableCrossFadeTransition(300, true);

        @Override
        public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
            return crossFadeFactory;
        }
    }

}
