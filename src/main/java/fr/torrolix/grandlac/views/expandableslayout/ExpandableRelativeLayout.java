/*
 * A RelativeLayout that grows or shrinks along one axis between a closed size and the size it had
 * on its first layout, either at once or through a ValueAnimator. The first measure pass records
 * each child's size including margins. The first layout pass records child offsets and the open
 * size, so any position tied to a child is only valid after both passes have run. Every size
 * change writes the layout params and requests a layout. A shared animating flag drops new
 * requests while an animation runs, and an optional listener gets start, pre-open/close, end and
 * opened/closed callbacks.
 */
package fr.torrolix.grandlac.views.expandableslayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import res.Styleable;

import java.util.ArrayList;
import java.util.List;

import expandable.ExpandableStateListener;
import expandable.ExpandableSavedState;
import expandable.InterpolatorFactory;

public class ExpandableRelativeLayout extends RelativeLayout {

    /**
     * Animation length in milliseconds used by toggle; the attribute default is 300.
     */
    public int duration;
    public boolean initiallyExpanded;
    public int orientation;
    public int defaultChildIndex;
    public int defaultPosition;
    public TimeInterpolator interpolator = new LinearInterpolator();
    /**
     * Collapsed size in pixels along the axis, 0 unless a setter changes it; any larger size
     * counts as expanded.
     */
    public int closePosition = 0;
    /**
     * Expanded size in pixels, captured once on the first layout pass; animateToPosition ignores
     * targets beyond it.
     */
    public int openPosition = 0;
    /**
     * One-shot flags: only the first measure and layout passes fill the child lists, and later
     * passes leave them as they are.
     */
    public boolean laidOut = false;
    public boolean measured = false;
    /**
     * True from animation start to end; expand, collapse, animateToChild and animateToPosition
     * return without effect while it is set.
     */
    public boolean animating = false;

    /**
     * Size of each child along the axis including both margins, in child order; childPositions
     * holds the matching offsets from getY or getX.
     */
    public final List<Integer> childSizes = new ArrayList<>();
    public final List<Integer> childPositions = new ArrayList<>();
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public ExpandableStateListener listener;
    /**
     * Set on restore and applied only inside the first layout pass.
     */
    public ExpandableSavedState savedState;

    public boolean expanded;

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("ResourceType")
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.expandableLayout, defStyleAttr, 0);
        duration = a.getInteger(Styleable.expandableLayout_ael_duration, 300);
        initiallyExpanded = a.getBoolean(Styleable.expandableLayout_ael_expanded, false);
        orientation = a.getInteger(Styleable.expandableLayout_ael_orientation, 1);
        // Integer.MAX_VALUE can never be below the child count, so no child is snapped to unless
        // the attribute is set.
        defaultChildIndex = a.getInteger(Styleable.expandableLayout_ael_defaultChildIndex, Integer.MAX_VALUE);
        // Integer.MIN_VALUE fails the positive check in onLayout, so no default position is used
        // unless the attribute is set.
        defaultPosition = a.getDimensionPixelSize(Styleable.expandableLayout_ael_defaultPosition, Integer.MIN_VALUE);
        int interpolatorId = a.getInteger(Styleable.expandableLayout_ael_interpolator, 8);
        a.recycle();

        // The integer id, 8 by default, is turned into a TimeInterpolator by InterpolatorFactory,
        // replacing the linear one set at the field.
        interpolator = InterpolatorFactory.createInterpolator(interpolatorId);
        expanded = initiallyExpanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    // Orientation 1 means the layout expands vertically
    public final boolean isVertical() {
        return orientation == 1;
    }

    public int getClosePosition() {
        return closePosition;
    }

    public int getCurrentPosition() {
        // Reads the measured size, so it reflects the last completed measure pass rather than a
        // size just written into the layout params.
        return isVertical() ? getMeasuredHeight() : getMeasuredWidth();
    }

    public void collapseWithDuration(final long duration, TimeInterpolator interpolator) {

        // A call made while an animation runs is dropped, not queued.
        if (animating) return;

        // Zero or negative durations take animateToPosition's immediate branch, which also reports
        // to the listener.
        if (duration <= 0) {
            animateToPosition(closePosition, duration, interpolator);
            return;
        }

        // Example: a measured height of 500 with closePosition 0 animates from 500 down to 0.
        final int start = getCurrentPosition();
        final int end = closePosition;

        ValueAnimator valueAnimator = createSizeAnimator(start, end, duration, interpolator);
        valueAnimator.start();
    }

    public void expandWithDuration(long duration, TimeInterpolator interpolator) {

        if (animating) return;

        if (duration <= 0) {
            animateToPosition(openPosition, duration, interpolator);
            return;
        }

        // Starts from the current measured size, so expanding from a half-open state only covers
        // the remaining distance.
        final int start = getCurrentPosition();
        final int end = openPosition;

        ValueAnimator valueAnimator = createSizeAnimator(start, end, duration, interpolator);
        valueAnimator.start();
    }

    /**
     * Builds the animator but does not start it. Each frame writes the animated value into the
     * width or height and requests a layout.
     */
    public final ValueAnimator createSizeAnimator(final int start, final int end, long duration, TimeInterpolator interpolator) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isVertical()) {
                    getLayoutParams().height = (Integer) animation.getAnimatedValue();
                } else {
                    getLayoutParams().width = (Integer) animation.getAnimatedValue();
                }
                requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // Any end above closePosition counts as expanded, including partial targets from
                // animateToChild or animateToPosition.
                expanded = (end > closePosition);

                if (listener == null) return;

                listener.onAnimationEnd();

                // openPosition is checked first, so when the open and closed sizes are equal only
                // onOpened fires; an end that matches neither gets no final callback.
                if(end == openPosition) {
                    listener.onOpened();
                } else if(end == closePosition) {
                    listener.onClosed();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Set before the null-listener return, so the lock applies even with no listener.
                animating = true;

                if (listener == null) return;

                listener.onAnimationStart();

                if (openPosition == end) {
                    listener.onPreOpen();
                } else if(closePosition == end) {
                    listener.onPreClose();
                }
            }
        });
        return valueAnimator;
    }

    /**
     * Only changes the layout params; callers must request a layout for the change to take effect.
     */
    private void setLayoutSize(int px) {
        if (isVertical()) {
            getLayoutParams().height = px;
        } else {
            getLayoutParams().width = px;
        }
    }

    /**
     * Adds the offset from the first layout to the margin-inclusive size from the first measure;
     * for example offset 40 and size 60 give 100. An index outside the measured children throws.
     */
    public int getChildEndPosition(int index) {
        if (index < 0 || childSizes.size() <= index) {
            throw new IllegalArgumentException("There aren't the view having this index.");
        }
        return childPositions.get(index) + childSizes.get(index);
    }

    public void toggle() {
        toggleWithDuration(duration, interpolator);
    }

    public void toggleWithDuration(long duration, TimeInterpolator interpolator) {

        // Any size above closePosition collapses, even a partly open one; only a size at or below
        // closePosition expands.
        if (closePosition < getCurrentPosition()) {
            collapseWithDuration(duration, interpolator);
        } else {
            expandWithDuration(duration, interpolator);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once; later layouts, including those the animations request, skip this block.
        if (!laidOut) {
            // The first layout gives the fully expanded size
            openPosition = getCurrentPosition();

            childPositions.clear();
            for (int i = 0; i < getChildCount(); i++) {
                childPositions.add((int) (isVertical() ? getChildAt(i).getY() : getChildAt(i).getX()));
            }

            // For a collapsed start the params shrink to closePosition, which takes effect on a
            // later layout pass.
            if (!initiallyExpanded) {
                setLayoutSize(closePosition);
            }

            int childCount = childSizes.size();
            // Skipped with the default MAX_VALUE index; otherwise, for example, three children and
            // index 1 snap at once to the end of child 1.
            if (childCount > defaultChildIndex && childCount > 0) {
                animateToChild(defaultChildIndex, 0, null);
            }

            // Applies only a positive target no larger than the open size; for example
            // openPosition 500 and defaultPosition 200 snap to 200.
            if (defaultPosition > 0 && openPosition >= defaultPosition && openPosition > 0) {
                animateToPosition(defaultPosition, 0, null);
            }

            // Set before the saved-state check so that its early return still marks layout as
            // done.
            laidOut = true;

            if (savedState == null) return;
            // The restored size is written last, overriding the initial, default-child and
            // default-position sizes.
            setLayoutSize(savedState.getSize());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children that change size later keep the entries recorded here.
        if (!measured) {
            childSizes.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                childSizes.add(
                        isVertical() ?
                                child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin :
                                child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                );
            }
            measured = true;
        }
    }

    public void animateToChild(int index, long durationMs, TimeInterpolator timeInterpolator) {

        if (animating) return;

        // Adds the trailing padding; for example a child end of 100 plus a bottom padding of 8
        // gives 108. Unlike animateToPosition, this target is not bounded by openPosition.
        int toIndexPx = getChildEndPosition(index) + (isVertical() ? getPaddingBottom() : getPaddingRight());

        if (durationMs <= 0) {
            // Immediate path: set the state, resize, then let notifyStateChange send the end
            // callbacks after the next layout.
            expanded = (toIndexPx > closePosition);
            setLayoutSize(toIndexPx);
            requestLayout();
            notifyStateChange();
            return;
        }

        // A null interpolator falls back to the layout's own; the immediate path never uses it.
        if (timeInterpolator == null) timeInterpolator = interpolator;

        ValueAnimator valueAnimator = createSizeAnimator(getCurrentPosition(), toIndexPx, durationMs, timeInterpolator);
        valueAnimator.start();
    }

    public void animateToPosition(int px, long durationMs, TimeInterpolator timeInterpolator) {
        // Targets below 0 or above the open size are ignored without notice, as are calls made
        // during an animation.
        if (animating || px < 0 || openPosition < px) {
            return;
        }

        if (durationMs <= 0) {
            expanded = (px > closePosition);
            setLayoutSize(px);
            requestLayout();
            notifyStateChange();
            return;
        }

        if (timeInterpolator == null) timeInterpolator = interpolator;

        ValueAnimator valueAnimator = createSizeAnimator(getCurrentPosition(), px, durationMs, timeInterpolator);
        valueAnimator.start();
    }

    // Reports an immediate size change; the "done" callbacks follow after the next layout pass
    public final void notifyStateChange() {
        if (listener == null) return;

        listener.onAnimationStart();

        if (expanded) {
            listener.onPreOpen();
        } else {
            listener.onPreClose();
        }

        // Kept in a field so onLayoutSettled can remove this same instance.
        if (globalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        globalLayoutListener = () -> onLayoutSettled();

        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void onLayoutSettled() {
        // Removed first, so the end callbacks fire only for the first global layout after
        // registration.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);

        listener.onAnimationEnd();

        if (expanded) {
            listener.onOpened();
        } else {
            listener.onClosed();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // State of any other type goes straight to the superclass.
        if (!(state instanceof ExpandableSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        ExpandableSavedState savedState = (ExpandableSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Held until the first layout pass; if that pass has already run, this size is never
        // applied.
        this.savedState = savedState;
    }

    @Override
    public Parcelable onSaveInstanceState() {

        Parcelable parcelable = super.onSaveInstanceState();

        ExpandableSavedState savedState = new ExpandableSavedState(parcelable);
        // Only the current measured size along the axis is stored here.
        savedState.setSize(getCurrentPosition());
        return savedState;
    }

    public void setClosePosition(int closePosition) {
        this.closePosition = closePosition;
    }

    public void setClosePositionIndex(int index) {
        // Collapses to the end of the given child instead of to a fixed pixel size; needs the
        // child lists from the first measure and layout.
        closePosition = getChildEndPosition(index);
    }

    public void setDuration(int duration) {
        // Zero is allowed and makes toggle resize at once.
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " + duration);
        }
        this.duration = duration;
    }

    /**
     * Jumps without animation or listener callbacks, and does not check the animating flag.
     */
    public void setExpanded(boolean expand) {
        int pos = getCurrentPosition();

        if ((expand && pos == openPosition) || (!expand && pos == closePosition)) {
            return;
        }
        expanded = expand;
        setLayoutSize(expanded ? openPosition : closePosition);
        requestLayout();
    }


    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(ExpandableStateListener listener) {
        this.listener = listener;
    }

    public void setOrientation(int orientation) {
        // Child sizes and offsets recorded on the first passes are not recomputed for the new
        // axis.
        this.orientation = orientation;
    }
}
