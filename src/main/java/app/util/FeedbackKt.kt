/*
 * Logging wrappers, snackbar and toast helpers, a date picker builder and a technical-info report
 * for support. buildTechnicalInfo collects device, app and signed-in account details into text.
 * sendTechnicalInfo places that text in a plain-text send intent started from the given context.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Toast
import app.api.AccountApi
import app.api.TorrolixPassAuthManager as AuthManager
import logging.Logger
import app.res.App
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog as DatePickerDialog
import com.google.android.material.snackbar.Snackbar
import fr.catp.torrolix.vitalis.R
import java.util.Date

fun logMessage(message: String?) {
    Logger.info(message)
}

fun logValue(value: Any?) {
    // A null value is logged as the text "null", because toString is called on a nullable
    // receiver.
    Logger.error(value.toString())
}

fun logError(error: String?) {
    Logger.error(error ?: "No-message error")
}

/**
 * Show an error [Snackbar] on screen.
 */
fun showErrorSnackbar(
    activity: Activity,
    message: String
) {
    showSnackbarMessage(activity.rootView, message)
}

fun showSnackbarMessage(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}

fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/**
 * Build a Date picker dialog with given events callbacks.
 */
fun buildDatePicker(context: Context,
                    defaultDate: Date? = null,
                    minDate: Date? = null,
                    maxDate: Date? = null,
                    title: String? = null,
                    onDateSelected: ((Date) -> Unit)? = null
): DatePickerDialog {

    // The title falls back to the app name. The date listener forwards each pick only when
    // onDateSelected is non-null. setCancelable(false) is applied to the built dialog, and its
    // result is what gets returned.
    return DatePickerDialog.Builder(context)
        .bottomSheet()
        .defaultDate(defaultDate)
        .minDate(minDate)
        .maxDate(maxDate)
        .pickerListener(PickerCallback)
        .mainColor(context.resources.getColor(R.color.colorPrimaryDark))
        .title(title ?: context.resources.getString(R.string.app_name))
        .dateListener { date -> onDateSelected?.invoke(date) }
        .build()
        .setCancelable(false)
}

/**
 * Return the current application version, eg: "ver. 4.0 (269)".
 */
fun getAppVersion(): String {
    return "ver. 4.0 (269)"
}

fun buildTechnicalInfo(): String {
    val debugInfos = StringBuffer()
    debugInfos.append("* OS : Android\n")
    debugInfos.append("* OS Version : " + android.os.Build.VERSION.RELEASE + "\n")
    debugInfos.append("* Model : " + android.os.Build.MODEL + "\n")

    // Version name and code come from the installed package and are shown as name(code).
    val pManager = App.getContext().packageManager
    val pInfo = pManager.getPackageInfo(App.getAppContext().packageName, 0)
    val debugString = "* Version de l'application : ${pInfo.versionName}(${pInfo.versionCode})\n"
    debugInfos.append(debugString)

    // Id Firebase
    AuthManager.instance.service.getCurrentUser()?.let {
        // This line is added only while a user is signed in.
        debugInfos.append("* Firebase UID : ${it.uid}\n")
    }

    // Account id
    AccountApi.instance.currentUser?.profileId
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            // This line is skipped when there is no current user or its profileId is null or
            // empty.
            debugInfos.append("* Acme UID : $it\n")
        }

    return debugInfos.toString()
}

fun Activity.hideSystemUi() {
    // Hide the status bar
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

    // The assignment above replaces every other system UI flag rather than adding to them.
    // statusBarColor exists only from LOLLIPOP on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.statusBarColor = Color.TRANSPARENT
    }

    actionBar?.hide()
}

fun sendTechnicalInfo(context: Context): io.reactivex.disposables.Disposable {
    // buildTechnicalInfo runs inside the subscribe lambda, so the report reflects the moment that lambda
    // runs, not the call to sendTechnicalInfo. The value the chain returns is handed back to the
    // caller.
    return io.reactivex.Observable
        .just(1)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe { param ->
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@acme.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Informations techniques")
                @Suppress("DEPRECATION")
                val buildTechnicalInfo = Html.fromHtml(buildTechnicalInfo().replace("\n", "<br>"))

                // The body is the report after Html.fromHtml, so it is sent as a Spanned rather
                // than a plain String.
                putExtra(Intent.EXTRA_TEXT, buildTechnicalInfo)
            }.also {
                it.startActivityFromContext(context)
            }
        }
}
