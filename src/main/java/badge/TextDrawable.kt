/*
 * A count badge: the number drawn in white, centred on a filled circle (type 1) or rounded
 * rectangle (any other type) that fills the bounds. Built through Builder.
 */
package badge

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class TextDrawable private constructor(private val type: Int, private val count: Int) : Drawable() {

    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds)
        if (type == 1) {
            canvas.drawCircle(box.centerX(), box.centerY(), minOf(box.width(), box.height()) / 2f, shapePaint)
        } else {
            canvas.drawRoundRect(box, box.height() / 4f, box.height() / 4f, shapePaint)
        }
        textPaint.textSize = box.height() * 0.6f
        val baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(count.toString(), box.centerX(), baseline, textPaint)
    }

    override fun getIntrinsicWidth(): Int = 32

    override fun getIntrinsicHeight(): Int = 32

    override fun setAlpha(alpha: Int) {
        shapePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shapePaint.colorFilter = colorFilter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder {
        private var type = 1
        private var count = 0

        fun setType(type: Int): Builder = apply { this.type = type }

        fun setCount(count: Int): Builder = apply { this.count = count }

        fun build(): TextDrawable = TextDrawable(type, count)
    }
}
