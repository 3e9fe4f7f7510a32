/*
 * Gathers small Kotlin extensions for Android views, strings, coroutines and the app context. The
 * visibility and styling helpers act directly on the view they are called on. The contrast helpers
 * work as a chain: getLuminance reads a color, linearizeChannel converts each channel, and
 * getContrastColor compares the result against white and black before the Button, TextView and
 * ImageFilterView helpers apply it. The appContext, appName and appResources properties are
 * recomputed from App on every read. executeAsyncTask wraps a launch so callers get pre,
 * background, progress and post callbacks in a fixed order.
 */
package app.ticket.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group

import app.api.TorrolixPassAuthManager as AuthManager
import app.checkout.flow.PrefKeys
import app.res.App
import app.res.ColorResources
import fr.catp.torrolix.vitalis.R

import app.ui.resolveColor

import app.auth.LoginProvider

import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity as MainActivity
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.http.model.ErrorCode
import fr.torrolix.ticket.common.model.User

import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Greys the button out and blocks clicks through isClickable alone. It indexes the first relative
 * compound drawable, the start side, and tints it black.
 */
fun Button.disable() {
    val disableColor = context.resolveColor(ColorResources.color_disabled)
    val textColor = context.resolveColor(ColorResources.black)
    setBackgroundColor(disableColor)
    setTextColor(textColor)
    isClickable = false
    compoundDrawablesRelative[0]?.setTint(Color.BLACK)
}

/**
 * GONE removes the view from layout, unlike makeInvisible, which keeps the view's space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * No color is passed, so the button's own ColorDrawable background is used, and the start drawable
 * is tinted to match the text.
 */
fun Button.applyContrastTextColor() {
    val contrastColor = getContrastColor()
    setTextColor(contrastColor)
    compoundDrawablesRelative[0]?.setTint(contrastColor)
}

fun TextView.setContrastTextColor(backgroundColor: Int?) {
    val contrastColor = getContrastColor(backgroundColor)
    setTextColor(contrastColor)
}

fun ImageFilterView.applyContrastFilter() {
    val contrastColor = getContrastColor()
    setColorFilter(contrastColor, PorterDuff.Mode.SRC_IN)
}

// In right-to-left layouts, turns Arabic-Indic digits and the Arabic decimal separator into ASCII ones
fun String.toLatinDigits(): String {
    // The check reads a boolean resource, so the conversion follows the current resource
    // configuration rather than the string's contents.
    return if (appContext.resources.getBoolean(R.bool.is_rtl)) {
        return replace("٠","0")
            .replace("٫", ".")
            .replace("١","1")
            .replace("٢","2")
            .replace("٣","3")
            .replace("٤","4")
            .replace("٥","5")
            .replace("٦","6")
            .replace("٧","7")
            .replace("٨","8")
            .replace("٩","9")
    } else {
        this
    }
}

/**
 * Returns the launched Job. onPreExecute and onPostExecute run on the scope's dispatcher, while
 * doInBackground runs on IO. doInBackground receives a suspend callback that switches to Main for
 * each progress value, so the background work waits for each update before it continues.
 */
fun <Progress, Result> CoroutineScope.executeAsyncTask(
        onPreExecute: () -> Unit = {},
        doInBackground: suspend (suspend (Progress) -> Unit) -> Result,
        onProgressUpdate: (Progress) -> Unit = {},
        onPostExecute: (Result) -> Unit
) =
        launch {
            onPreExecute()

            val result = withContext(Dispatchers.IO) {
                doInBackground {
                    withContext(Dispatchers.Main) {
                        onProgressUpdate(it)
                    }
                }
            }
            onPostExecute(result)
        }

val appContext: Context
    get() = App.getContext().applicationContext

val appName: String
    get() = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()

val appResources: Resources
    get() = appContext.resources

// Converts an sRGB channel value (0..1) to its linear value
fun linearizeChannel(component: Double): Double = if (component < 0.03928) component / 12.92 else ((component + 0.055) / 1.055).pow(2.4)

// Relative luminance of the given color, or of the view's plain background color when none is given
fun View.getLuminance(backgroundColor: Int?): Double {
    // The masks drop the alpha bits. A view with no plain color background falls back to 0, whose
    // luminance is 0.
    val color = backgroundColor ?: (this.background as? ColorDrawable)?.color ?: 0
    val red = ((color shr 16) and 0xFF) / 255.0
    val green = ((color shr 8) and 0xFF) / 255.0
    val blue = (color and 0xFF) / 255.0

    val linearizedRed = linearizeChannel(red)
    val linearizedGreen = linearizeChannel(green)
    val linearizedBlue = linearizeChannel(blue)

    return 0.2126 * linearizedRed + 0.7152 * linearizedGreen + 0.0722 * linearizedBlue
}

// Picks white or black, whichever has the higher contrast ratio against the background
fun View.getContrastColor(backgroundColor: Int? = null): Int {
    val backgroundLuminance = getLuminance(backgroundColor)
    // 1.05 is white's luminance of 1 plus the 0.05 flare term. For mid-grey 0x808080 the luminance
    // is about 0.216, which gives 1.05/0.266 ≈ 3.95 against white and 0.266/0.05 ≈ 5.32 against
    // black, so black is chosen. For 0 the ratios are 21 and 1, so white is chosen.
    val foregroundLuminance = 1.05

    val contrastWithWhite = foregroundLuminance / (backgroundLuminance + 0.05)
    val contrastWithBlack = (backgroundLuminance + 0.05) / 0.05

    return context.resolveColor(if (contrastWithWhite > contrastWithBlack) ColorResources.white else ColorResources.black)
}


/**
 * With phone login the email is not required. For any other provider, email, first name and last
 * name must all be non-empty.
 */
fun User.isProfileIncomplete() = if (AuthManager.instance.service.getLoginProvider() == LoginProvider.PHONE) {
    firstName.isNullOrEmpty() || lastName.isNullOrEmpty()
} else {
    userMail.isNullOrEmpty() || firstName.isNullOrEmpty() || lastName.isNullOrEmpty()
}

/**
 * ErrorBody throwables are matched by error code. Any other throwable falls back to a substring
 * check on its message, and a null message gives false.
 */
fun Throwable.isTokenInvalidError(): Boolean = when (this) {
    is ErrorBody -> errorCode == ErrorCode.AUTHENTICATION_TOKEN_INVALID
    else -> message?.contains(PrefKeys.tokenInvalid) ?: false
}

fun Context.showToast(messageId: Int) {
    Toast.makeText(applicationContext, applicationContext.getString(messageId), Toast.LENGTH_SHORT).show()
}

fun Context.showToastMessage(msg: String) {
    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
}

/**
 * A Group does not take clicks itself, so the listener is set on each referenced view, looked up
 * from the root view.
 */
fun Group.setGroupClickListener(listener: View.OnClickListener?) {
    referencedIds.forEach {
        rootView.findViewById<View>(it).setOnClickListener(listener)
    }
}

fun Context.startMainActivity() {
    val intent = Intent(this, MainActivity::class.java)
    // CLEAR_TASK together with NEW_TASK finishes the activities in the existing task, so
    // MainActivity starts alone in a fresh task.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

fun TextView.underlineText() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
