/*
 * Draws one filled, anti-aliased circle in the configured color, as large as fits inside the
 * padded content area and centred in it. The Paint is built once in the constructor and reused by
 * every onDraw, which sets its color just before drawing.
 */
package fr.torrolix.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;

public final class CircleView extends View {
    public float angle;
    public int circleColor;
    public Paint paint;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        // opaque red
        this.circleColor = -65536;
        initPaint();
        this.angle = 120.0f;
    }

    public final void initPaint() {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
    }

    public final float getAngle() {
        return this.angle;
    }

    public final int getCircleColor() {
        return this.circleColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int paddingStart = getPaddingLeft();
        int paddingEnd = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Padding on both sides is removed first. For example, a 200x120 view with 10 padding on
        // every side leaves 180x100, which gives radius 50 centred at (100, 60).
        int availableWidth = viewWidth - (paddingEnd + paddingStart);
        int availableHeight = viewHeight - (paddingBottom + paddingTop);
        float radius = Math.min(availableWidth, availableHeight) / 2.0f;
        // Integer division drops half a pixel from the centre when the available size is odd.
        int cx = paddingStart + (availableWidth / 2);
        int cy = paddingTop + (availableHeight / 2);
        Paint paint = this.paint;
        paint.setColor(this.circleColor);
        Paint circlePaint = this.paint;
        canvas.drawCircle(cx, cy, radius, circlePaint);
    }

    public final void setAngle(float angle) {
        this.angle = angle;
    }

    public final void setCircleColor(int circleColor) {
        // A redraw is requested so the new color shows at once; setAngle does not request one.
        this.circleColor = circleColor;
        invalidate();
    }
}
