/*
 * Supplies movement flags and per-frame drawing for left swipes on RecyclerView rows, and leaves
 * the swipe result to subclasses. The color, clear paint and icon size are resolved once in the
 * constructor and reused on every frame. While a row is moved, an error-colored strip with a
 * delete icon fills the space it uncovers. At rest, that strip is cleared to transparent.
 */
package app.ticket.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorResources
import app.res.DrawableIds
import androidx.core.content.ContextCompat as ColorResolver

abstract class SwipeToDeleteCallback(private var context: Context) :
    ItemTouchHelper.Callback() {

    private val background = ColorDrawable()
    private val errorColor = ColorResolver.getColor(context, ColorResources.error_message)
    private val clearPaint: Paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val icon = ColorResolver.getDrawable(context, DrawableIds.ic_delete_profile)
    /**
     * The icon drawable is required: if it does not resolve, construction throws a
     * NullPointerException here.
     */
    private val iconWidth = icon!!.intrinsicWidth
    private val iconHeight = icon!!.intrinsicHeight

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.2f
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Rows at adapter position 0 get neither drag nor swipe flags, so they stay fixed. Every
        // other row can only be swiped to the left.
        if(viewHolder.adapterPosition == 0) return makeMovementFlags( /* dragFlags = */0, /* swipeFlags = */ 0)
        return makeMovementFlags( /* dragFlags = */0, /* swipeFlags = */ ItemTouchHelper.LEFT)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView = viewHolder.itemView
        val itemHeight = itemView.height

        if (dX != 0f || isCurrentlyActive) {
            // Fill the area revealed at the right of itemView
            background.color = errorColor
            // dX is negative for a left swipe, so right + dX is the strip's left edge. For
            // example, right 1080 and dX -200 give a strip from 880 to 1080.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            background.draw(canvas)

            // Center the delete icon vertically near the right edge of itemView
            val iconTop = itemView.top + (itemHeight - iconHeight) / 2
            // The right margin equals the vertical gap, so the icon sits as far from the right
            // edge as from the top. For example, row height 120 and icon size 48 give a 36 px
            // margin, and on a row ending at 1080 the icon spans 996 to 1044.
            val margin = (itemHeight - iconHeight) / 2
            val iconLeft = itemView.right - margin - iconWidth
            val iconRight = itemView.right - margin
            val iconBottom = iconTop + iconHeight
            icon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)

            // Draw the delete icon
            icon?.draw(canvas)
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        } else {
            // Not swiped: clear the area at the right of itemView
            drawBackground(canvas, itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * The CLEAR xfermode makes the rectangle transparent instead of painting a color.
     */
    fun drawBackground(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        canvas.drawRect(left, top, right, bottom, clearPaint)
    }
}
