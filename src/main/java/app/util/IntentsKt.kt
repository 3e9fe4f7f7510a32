/*
 * Extension helpers that start the receiving Intent from an Activity or Context. The clear-top
 * variants add CLEAR_TOP and SINGLE_TOP, so an existing instance of the target already on the back
 * stack is reused and the activities above it are removed.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Intent.startActivity(context: Activity) = context.startActivity(this)

fun Intent.startActivityFromContext(context: Context) = context.startActivity(this)

fun Intent.startActivityForResult(activity: Activity, requestCode: Int) = activity.startActivityForResult(this, requestCode)

fun Intent.startActivityClearTopAndFinish(activity: Activity) {
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

    startActivity(activity)
    // The caller is finished after the start call, so it is removed from the stack.
    activity.finish()
}

fun Intent.startActivityClearTop(activity: Activity) {
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

    startActivity(activity)
}
