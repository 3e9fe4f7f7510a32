/*
 * Ticket-screen helpers. One builds the user-facing text for a failed ticket action. The other
 * replays a synthetic horizontal swipe on a RecyclerView row: it sends a DOWN event, then a MOVE
 * event for each animator frame computed by dispatchSwipeFrame, and ends the gesture with CANCEL.
 */
package app.ticket.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.http.model.ErrorCode
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.parseDate
import fr.torrolix.ticket.service.utils.formatDateTime
import fr.torrolix.ticket.service.utils.getErrorMessage
import fr.torrolix.ticket.service.utils.getErrorText
import java.text.ParseException
import java.util.TimeZone

//region TICKET SCREEN
@Throws(ParseException::class)
fun getErrorMessage(context: Context, error: Throwable?, ticket: Ticket? = null): String? {
    // The base text comes from getErrorText. For the two ErrorBody codes below, that text is a
    // format string whose placeholder receives a date.
    var errorText: String? = error?.getErrorText(context)
    if (error is ErrorBody && error.errorCode == ErrorCode.NOT_VALIDABLE && ticket != null)
        // For NOT_VALIDABLE, the date is the ticket's start date, parsed and formatted in the
        // device time zone. A null ticket skips this branch and leaves the text as it is.
        ticket.ticketInfo?.ticketStartDate?.parseDate(TimeZone.getDefault())?.formatLocalDate(TimeZone.getDefault())
            .let { date -> errorText = errorText?.let { String.format(it, String.format("%s", date ?: "")) } }
    else if (error is ErrorBody && error.errorCode == ErrorCode.NOT_CURRENTLY_VALIDABLE)
        // For NOT_CURRENTLY_VALIDABLE, the date comes from the error's own message, formatted by
        // formatDateTime.
        error.getErrorMessage()?.formatDateTime(context)
            .let { date -> errorText = errorText?.let { String.format(it, String.format("%s", date ?: "")) } }
    return errorText
}

//endregion

fun simulateSwipe(recyclerView: RecyclerView, position: Int, translationX: Int, swipeDirection: Int, duration: Long) {
    val child = recyclerView.findViewHolderForAdapterPosition(position)?.itemView ?: return
    // For example, a row 1000 wide and 150 high whose top within the list is 300 gives x 500 and
    // y 300 + 150 / 2 = 375.
    val initialX = child.width / 2f
    val initialY = child.top + child.height / 2f

    // Send an initial DOWN motion event to the recyclerview
    val initialEventTime = SystemClock.uptimeMillis()
    recyclerView.dispatchTouchEvent(MotionEvent.obtain(initialEventTime, initialEventTime, MotionEvent.ACTION_DOWN, initialX, initialY, 0))

    // Send MOVE motion events while the animation runs
    val animator = ValueAnimator.ofInt(0, translationX)
    animator.duration = duration
    animator.addUpdateListener {
        val currentX = dispatchSwipeFrame(swipeDirection, initialX, initialEventTime, initialY, it)
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(initialEventTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, currentX, initialY, 0))
    }
    animator.start()
    animator.addListener(object : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // Cancel the simulated gesture once the animation ends
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(initialEventTime, initialEventTime, MotionEvent.ACTION_CANCEL, initialX, initialY, 0))
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
}

private fun dispatchSwipeFrame(swipeDirection: Int, initialX: Float, initialEventTime: Long, initialY: Float, it: ValueAnimator): Float {
    // START subtracts the animated offset and END adds it; for example, START with initialX 500
    // and value 200 gives x 300. Any other direction sends x 0.
    val x = it.animatedValue as Int
    val currentX: Float = when (swipeDirection) {
        ItemTouchHelper.START -> initialX - x
        ItemTouchHelper.END -> initialX + x
        else -> 0f
    }
    return currentX
}
