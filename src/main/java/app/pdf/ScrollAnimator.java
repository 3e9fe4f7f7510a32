/*
 * Drives the PDF view's scroll and zoom motion. Flings run on an OverScroller that computeScroll
 * must poll each frame. Smooth scrolls and zooms run on a ValueAnimator that calls back into the
 * view on every update. Only one motion runs at a time, because each starter calls stopAnimation,
 * which cancels the current animator and any fling. The flinging and animating flags record which
 * kind is active, and isScrolling reports either one, though a zoom sets neither. When a fling or
 * zoom ends, the same three view calls are made and the scroll handle is hidden.
 */
package app.pdf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

public class ScrollAnimator
{
    public PDFView pdfView;

    public OverScroller scroller;
    public ValueAnimator animator;

    public boolean flinging = false;
    public boolean animating = false;

    public ScrollAnimator(PDFView pdfView)
    {
        this.pdfView = pdfView;
        scroller = new OverScroller(pdfView.getContext());
    }

    public boolean isScrolling()
    {
        return flinging || animating;
    }

    /**
     * Each call advances the scroller and, while it still moves, pushes its position to the view.
     * The first call after it stops with flinging still set runs the end steps once and clears the
     * flag, so later polls do nothing.
     */
    public void computeScroll()
    {
        if (scroller.computeScrollOffset())
        {
            pdfView.E(scroller.getCurrX(), scroller.getCurrY());
            pdfView.B();
        }
        else if (flinging)
        {
            flinging = false;
            pdfView.C();
            hideHandle();
            pdfView.J();
        }
    }

    public void stopFling()
    {
        flinging = false;
        scroller.forceFinished(true);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY)
    {
        // Stops any animator first so the two motion sources never both move the offsets.
        stopAnimation();
        flinging = true;
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public void stopAnimation()
    {
        if (animator != null)
        {
            // cancel makes the listener's onAnimationCancel run, and ValueAnimator then also calls
            // onAnimationEnd.
            animator.cancel();
            animator = null;
        }
        stopFling();
    }

    /**
     * When pdfView.t() returns true, x is used as the target y offset; otherwise it is the target
     * x offset.
     */
    public void smoothScrollTo(float x)
    {
        if (pdfView.t())
        {
            animateVertical(pdfView.getCurrentYOffset(), x);
        }
        else
        {
            animateHorizontal(pdfView.getCurrentXOffset(), x);
        }
        // Set after the animate call because that call's stopAnimation cancels the previous
        // animator, whose listener clears animating; setting it earlier would be undone.
        animating = true;
    }

    public void animateHorizontal(float xOffset, float newX)
    {
        stopAnimation();
        animator = ValueAnimator.ofFloat(xOffset, newX);
        final HorizontalScrollListener listener = new HorizontalScrollListener();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        // Lasts 400 ms and decelerates: fast at first, slowing into the target.
        animator.setDuration(400);
        animator.start();
    }

    public class HorizontalScrollListener
            extends AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener
    {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            // Moves only the x offset; y is reread from the view so it stays unchanged.
            float x = (float) animation.getAnimatedValue();
            pdfView.E(x, pdfView.getCurrentYOffset());
            pdfView.B();
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {
            pdfView.C();
            animating = false;
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            pdfView.C();
            animating = false;
        }
    }

    public void animateVertical(float yOffset, float newY)
    {
        stopAnimation();
        animator = ValueAnimator.ofFloat(yOffset, newY);
        final VerticalScrollListener listener = new VerticalScrollListener();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.setDuration(400);
        animator.start();
    }

    public class VerticalScrollListener
            extends AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener
    {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            float y = (float) animation.getAnimatedValue();
            pdfView.E(pdfView.getCurrentXOffset(), y);
            pdfView.B();
        }


        @Override
        public void onAnimationCancel(Animator animation)
        {
            pdfView.C();
            animating = false;
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            pdfView.C();
            animating = false;
        }
    }

    public void animateZoomAt(float centerX, float centerY, float fromZoom, float toZoom)
    {
        stopAnimation();

        animator = ValueAnimator.ofFloat(fromZoom, toZoom);
        animator.setInterpolator(new DecelerateInterpolator());
        final ZoomAnimationListener listener = new ZoomAnimationListener(centerX, centerY);
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.setDuration(400);
        animator.start();
    }

    public class ZoomAnimationListener
            implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener
    {

        public final float pivotX;
        public final float pivotY;

        public ZoomAnimationListener(float pivotX, float pivotY)
        {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            float zoom = (float) animation.getAnimatedValue();
            // Each step zooms around the same pivot point given when the animation started.
            pdfView.T(zoom, new PointF(pivotX, pivotY));
        }

        @Override
        public void onAnimationStart(Animator animation)
        {
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            pdfView.C();
            hideHandle();
            pdfView.J();
        }

        /**
         * Empty, because after a cancel ValueAnimator still calls onAnimationEnd, which runs the
         * end steps.
         */
        @Override
        public void onAnimationCancel(Animator animation)
        {
        }

        @Override
        public void onAnimationRepeat(Animator animation)
        {
        }
    }

    public final void hideHandle()
    {
        // Does nothing when the view has no scroll handle.
        if (pdfView.getScrollHandle() != null)
        {
            pdfView.getScrollHandle().awc();
        }
    }

}
