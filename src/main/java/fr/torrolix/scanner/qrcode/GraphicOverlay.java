/*
 * Keeps Graphic objects and an image-to-view mapping (scale, offsets, mirror flag) behind one
 * lock. setImageInfo and layout changes mark that mapping dirty, and onDraw recomputes it under
 * the lock before drawing every graphic. Graphics convert image coordinates through translateX,
 * translateY and scaleValue, which read the scale and offsets from the last recompute. Until the
 * first draw after a change, those values are stale.
 */
package fr.torrolix.scanner.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated image.
 * The creator can add graphics objects and clear them, triggering the appropriate drawing and
 * invalidation within the view.
 *
 * <p>Supports scaling and mirroring of the graphics relative to the image properties. The
 * idea is that detection items are expressed in terms of an image size, but need to be scaled up
 * to the full view size, and mirrored when requested.
 *
 * <p>Associated {@link Graphic} items should use the following methods to convert to view
 * coordinates for the graphics that are drawn:
 *
 * <ol>
 *   <li>{@link Graphic#scaleValue(float)} adjusts the size of the supplied value from the image
 *       scale to the view scale.
 *   <li>{@link Graphic#translateX(float)} and {@link Graphic#translateY(float)} adjust the
 *       coordinate from the image's coordinate system to the view coordinate system.
 * </ol>
 */
public class GraphicOverlay extends View {
    /**
     * Guards the graphic list and the image size and mirror flag, so callers on other threads and
     * onDraw never interleave.
     */
    public final Object lock = new Object();

    public int imageWidth;
    public int imageHeight;
    /**
     * Scale is 1 and the offsets are 0 until a draw runs with positive image sizes. The offsets
     * are view pixels cropped off each side.
     */
    public float scale = 1f;
    public float offsetX;
    public float offsetY;

    public boolean mirrored;
    public final List<Graphic> graphics = new ArrayList<>();
    public final Matrix transformMatrix = new Matrix();
    /**
     * Starts true so the first draw computes the mapping.
     */
    public boolean transformDirty = true;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A layout change alters getWidth and getHeight, so the scale and offsets must be
        // recomputed on the next draw.
        addOnLayoutChangeListener(
                (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                        transformDirty = true);
    }

    /**
     * Throws IllegalStateException, not IllegalArgumentException, carrying the message as text.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Empties all graphic objects in this overlay.
     */
    public void clearGraphics() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate may be called from any thread, unlike invalidate.
        postInvalidate();
    }

    /**
     * Adds a graphic object to this overlay.
     */
    public void addGraphic(Graphic graphic) {
        synchronized (lock) {
            // Unlike clearGraphics, this requests no redraw, so the new graphic shows only on the
            // next draw.
            graphics.add(graphic);
        }
    }

    /**
     * Sets the image source dimensions for proper scaling the overlay.
     *
     * @param width  the image width
     * @param height the image height
     */
    public void setImageInfo(int width, int height, boolean mirrored) {
        // A zero or negative size throws before any field changes.
        checkArgument(width > 0, "image width must be positive");
        checkArgument(height > 0, "image height must be positive");

        synchronized (lock) {
            this.imageWidth = width;
            this.imageHeight = height;
            this.mirrored = mirrored;
            transformDirty = true;
        }
        postInvalidate();
    }

    public final void updateTransformationMatrix() {
        // Returns early until setImageInfo has supplied positive sizes, and also while nothing has
        // changed.
        if (!transformDirty || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        float viewAspectRatio = (float) getWidth() / getHeight();
        float imageAspectRatio = (float) imageWidth / imageHeight;

        // Determine which dimension to fit
        if (viewAspectRatio > imageAspectRatio) {
            // View is wider - fit to width
            scale = (float) getWidth() / imageWidth;
            offsetX = 0;
            offsetY = (getWidth() / imageAspectRatio - getHeight()) / 2;
        } else {
            // View is taller - fit to height
            scale = (float) getHeight() / imageHeight;
            offsetX = (getHeight() * imageAspectRatio - getWidth()) / 2;
            offsetY = 0;
        }

        // Update transform matrix
        transformMatrix.reset();
        transformMatrix.setScale(scale, scale);
        // The matrix scales first and then shifts by the negated offsets, so the centred crop
        // starts at the view origin.
        transformMatrix.postTranslate(-offsetX, -offsetY);

        if (mirrored) {
            // Mirrors about the view's vertical centre line after scaling and translating.
            transformMatrix.postScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }

        transformDirty = false;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputing and drawing under one lock means every graphic in a pass sees the same list
        // and mapping.
        synchronized (lock) {
            updateTransformationMatrix();

            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    /**
     * Base class for graphics to be drawn within the graphics overlay.
     */
    public abstract static class Graphic {
        public GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Given a coordinate (which are passed around in the same coordinate system as the image size)
         * returns a new coordinate which accounts for overlay scaling and mirroring, yielding a
         * coordinate which is ready for graphical drawing.
         */
        public float translateX(float x) {
            // With the example mapping, image x=100 becomes 300-180=120. When mirrored, it becomes
            // 1080-120=960.
            return overlay.isMirrored(overlay) ?
                    overlay.getWidth() - (scaleValue(x) - overlay.getOffsetX(overlay)) :
                    scaleValue(x) - overlay.getOffsetX(overlay);
        }

        public float translateY(float y) {
            // Y is never mirrored, only scaled and shifted.
            return scaleValue(y) - overlay.getOffsetY(overlay);
        }

        public float scaleValue(float value) {
            return value * overlay.getScale(overlay);
        }
    }

    // Accessors used by Graphic
    public static boolean isMirrored(GraphicOverlay overlay) { return overlay.mirrored; }
    /**
     * These are static helpers that take the overlay explicitly, and Graphic calls them through
     * its overlay reference.
     */
    public static float getScale(GraphicOverlay overlay) { return overlay.scale; }
    public static float getOffsetX(GraphicOverlay overlay) { return overlay.offsetX; }
    public static float getOffsetY(GraphicOverlay overlay) { return overlay.offsetY; }
}
