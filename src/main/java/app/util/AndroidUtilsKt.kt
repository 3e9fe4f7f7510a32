/*
 * Shared Android helpers: date formats fixed to the city time zone and a lenient parser, resource
 * and dimension lookups, WebView setup and loading, a connectivity check, delayed actions and
 * styled snackbars. parseDate tries the shared formats one after another. loadUrlConfigured and
 * loadHtml both run configureWebView before loading, so the settings apply to that load.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import com.google.android.material.snackbar.Snackbar
import fr.torrolix.catp.ScoopApplication
import fr.catp.torrolix.vitalis.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

val localTimeZone = AppConfiguration.cityTimeZone

/**
 * These formats are shared by parseDate and any other caller. SimpleDateFormat keeps mutable parse
 * state, so each instance is meant for one thread at a time. Z expects a numeric offset such as
 * +0100.
 */
val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.FRANCE).apply {
    timeZone = AppConfiguration.cityTimeZone
}

val isoDateNoMillisFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.FRANCE).apply {
    timeZone = AppConfiguration.cityTimeZone
}

val timeWithSecondsFormat = SimpleDateFormat("HH:mm:ss", Locale.FRANCE).apply {
    timeZone = AppConfiguration.cityTimeZone
}

val timeOfDayFormat = SimpleDateFormat("HH:mm", Locale.FRANCE).apply {
    timeZone = AppConfiguration.cityTimeZone
}

fun Context.getStringResourceId(stringKey: String?): Int {
    // getIdentifier returns 0 when no string resource has that name, and getStringOrDefault relies
    // on that.
    return if (stringKey == null) 0 else this.getResources().getIdentifier(stringKey, "string", getPackageName())
}

fun Context.getStringOrDefault(stringKey: String?): String {
    return try {
        // A missing key gives id 0, and looking up id 0 throws NotFoundException. The key itself
        // is then shown instead, or "null" for a null key.
        this.getString(this.getStringResourceId(stringKey))
    } catch (e: Resources.NotFoundException) {
        stringKey ?: "null"
    }
}

/**
 * Clear a webView.
 */
fun WebView.clearWebView() {
    this.loadUrl("about:blank")
}

/**
 * Convert Dp to pixel value
 *
 * @param dp value in dp
 * @return pixel value
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Context.dpToPx(dp: Float): Int {
    // toInt truncates rather than rounds: 10 dp at density 2.625 gives 26.25, so 26 px.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics()
    ).toInt()
}

fun ImageView.startAnimationIfAny() {
    if (this.drawable is AnimationDrawable) {
        (this.drawable as AnimationDrawable).start()
    }
}

/**
 * Parse a string containing a timestamp expecting the [isoDateFormat] format containing millis,
 * the [isoDateNoMillisFormat] format without millis or a [timeWithSecondsFormat] time taken as today.
 *
 * @receiver a date string with the IsoDate format.
 * @return a date from the provided string or current time if failed to parse it.
 */
fun String.parseDate(): Date {
    return try {
        isoDateFormat.parse(this)
    } catch (e: Exception) {
        try {
            isoDateNoMillisFormat.parse(this)
        } catch (e1: Exception) {
            try {
                val parseTimeWithoutSeconds = timeWithSecondsFormat.parse(this)
                val timeCalendar = Calendar.getInstance().apply {
                    timeZone = AppConfiguration.cityTimeZone
                    time = parseTimeWithoutSeconds
                }
                val currentCalendar = Calendar.getInstance(AppConfiguration.cityTimeZone)
                // Only the time of day was parsed, so the calendar starts on January 1 1970 in the
                // city zone. Year is set first so the day index counts within the current year.
                // DAY_OF_YEAR is set last, so it wins over the January 1 month and day left by the
                // parse. For example, "14:05:30" becomes 14:05:30 today in the city zone.
                timeCalendar.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR))
                timeCalendar.set(Calendar.DAY_OF_YEAR, currentCalendar.get(Calendar.DAY_OF_YEAR))
                timeCalendar.time
            } catch (e2: Exception) {
                // A string that matches none of the three formats falls back to the current time
                // rather than failing.
                Date()
            }
        }
    }
}

fun configureWebView(aWebView: WebView): WebView {
    aWebView.settings.javaScriptEnabled = true
    aWebView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
    aWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        aWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    } else {
        aWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
    aWebView.settings.defaultTextEncodingName = "utf-8"
    aWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    aWebView.isVerticalScrollBarEnabled = false
    return aWebView
}

fun WebView.loadUrlConfigured(url: String) {
    configureWebView(this)
    loadUrl(url)
}

fun WebView.loadHtml(html: String) {
    configureWebView(this)
    // Base64 encoding keeps characters such as # and % in the markup from being read as URL syntax
    // by loadData.
    val data = Base64.encodeToString(html.toByteArray(charset("UTF-8")), Base64.DEFAULT)
    loadData(data, "text/html; charset=utf-8", "base64")
}

/**
 * Utility method to check if network is reachable
 * @return True if it's possible to use the device network and false otherwise
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = ScoopApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // A connection that is still being set up also counts as available.
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
}

/**
 * delayMillis reaches timer paired with TimeUnit.MILLISECONDS, and action is called from the lambda
 * given to subscribe. When disposables is non-null, the value subscribe returns is passed to its add;
 * with null that value is not kept.
 */
fun scheduleAction(delayMillis: Long, disposables: io.reactivex.disposables.CompositeDisposable? = null, action: () -> Unit) {
    io.reactivex.Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                action()
            }
            .also { disposable -> disposables?.add(disposable) }
}

fun showSnackbar(view: View, messageResId: Int) {
    val snackbar = Snackbar.make(view, messageResId, Snackbar.LENGTH_LONG).apply {
        // Inside apply the receiver is the snackbar, so the OK action's lambda calls dismiss() on that
        // same snackbar. showSnackbarText repeats this styling for a plain string.
        setAction(R.string.common_button_ok) { dismiss() }
        setActionTextColor(androidx.core.content.ContextCompat.getColor(view.context, R.color.colorAccent))
    }
    snackbar.show()
}

fun showSnackbarText(view: View, message: String) {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply {
        setAction(R.string.common_button_ok) { dismiss() }
        setActionTextColor(androidx.core.content.ContextCompat.getColor(view.context, R.color.colorAccent))
    }
    snackbar.show()
}
