/*
 * Draws a filled, anti-aliased circle centred in the view's padded content area, in the colour
 * held by circleColor. Setting circleColor forces a redraw, and every instance starts from one
 * shared default colour.
 */
package fr.torrolix.catp.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat as ColorResolver
import fr.torrolix.catp.ScoopApplication
import fr.catp.torrolix.vitalis.R

class CircleView(context: Context,attrs:AttributeSet): View(context,attrs) {
    private var paint:Paint? = null
    /**
     * The setter invalidates the view so onDraw repaints with the new colour.
     */
    var circleColor = defaultCircleColor
        set(value){
            field = value
            invalidate()
        }

    private fun initPaint(context: Context,attrs: AttributeSet?) {
        paint = Paint()
        paint!!.isAntiAlias = true
    }

    init {
        if(!isInEditMode) initPaint(context,attrs)
        initPaint(context,null)
    }

    companion object {
        /**
         * This is resolved once, on first use of the companion, through ScoopApplication.instance.
         */
        val defaultCircleColor: Int = ColorResolver.getColor(ScoopApplication.instance,R.color.scoop_c3)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        val contentWidth = width - (paddingLeft + paddingRight)
        val contentHeight = height - (paddingTop + paddingBottom)
        // Integer maths: 100x60 with 10px padding on every side gives 80x40 content, radius 20 and
        // centre (50,30).
        val radius = Math.min(contentWidth,contentHeight)/2
        val centerX = paddingLeft + contentWidth/2
        val centerY = paddingTop + contentHeight/2
        paint!!.color = circleColor
        canvas.drawCircle(centerX.toFloat(),centerY.toFloat(),radius.toFloat(),paint!!)
    }
}
