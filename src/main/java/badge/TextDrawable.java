/*
 * A small count badge (the number of basket items on the basket button): a filled circle (type 1) or
 * rounded square with the count in white in its middle.
 */
package badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
    private static final int SIZE = 36;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int type;
    private final String label;

    private TextDrawable(Builder builder) {
        type = builder.type;
        label = String.valueOf(builder.count);
        background.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextSize(SIZE * 0.6f);
        text.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (type == 1) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, background);
        } else {
            canvas.drawRoundRect(new RectF(bounds), SIZE / 4f, SIZE / 4f, background);
        }
        float baseline = bounds.exactCenterY() - (text.descent() + text.ascent()) / 2f;
        canvas.drawText(label, bounds.exactCenterX(), baseline, text);
    }

    @Override
    public int getIntrinsicWidth() {
        return SIZE;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE;
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int type;
        private int count;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public TextDrawable build() {
            return new TextDrawable(this);
        }
    }
}
