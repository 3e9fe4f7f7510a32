/*
 * Sets up a WebView to run a web flow and turns the redirects it makes into WebViewCallback
 * events. setupWebView first applies configureSettings, then installs a client that reports load
 * errors, cancels pages with certificate errors, and stops navigation on URLs containing ?error,
 * ?cancel or ?success. A ReactiveWebView also gets true through its subject when a page starts and
 * false when it finishes.
 */
package app.account.deletion

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ticket.util.handlePageFinished
import fr.torrolix.grandlac.utils.ReactiveWebView

fun setupWebView(wv: WebView, callback: WebViewCallback): WebView {
    // The token is only forwarded for the first success redirect
    var authTokenSent = false
    configureSettings(wv)
    wv.webViewClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            (view as? ReactiveWebView)?.subject?.onNext(true)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // WebResourceError.getErrorCode exists only from API 23, so older devices report -1
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                callback.onWebError(error?.errorCode)
            } else {
                callback.onWebError(-1)
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling stops the load, and no callback method is called, so the caller gets no
            // event for it.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // URLs are matched by substring in this order, so a URL that contains both ?error and
            // ?success counts as an error. Returning true stops the WebView from loading the URL;
            // returning false lets it load.
            val match = when {
                url.contains("?error") -> {
                    callback.onError()
                    true
                }

                url.contains("?cancel") -> {
                    callback.onCancel()
                    true
                }

                url.contains("?success") -> {
                    if (!authTokenSent) {
                        authTokenSent = true
                        // For a URL ending in ?success&userToken=abc this yields abc. Without
                        // userToken no callback fires, but the flag stays set, so later success
                        // redirects are still ignored.
                        val userToken = Uri.parse(url).getQueryParameter("userToken")
                        userToken?.also(callback::onSuccess)
                    }
                    true
                }

                else -> {
                    Log.w("WebView", "don't follow this url : $url")
                    false
                }
            }
            return match
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            (view as? ReactiveWebView)?.subject?.onNext(false)
            wv.handlePageFinished()
        }
    }
    return wv
}

@SuppressLint("SetJavaScriptEnabled")
fun configureSettings(aWebView: WebView): WebView {
    aWebView.settings.javaScriptEnabled = true
    // With LOAD_NO_CACHE every load goes to the network instead of using cached copies.
    aWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        aWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    } else {
        aWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
    aWebView.settings.defaultTextEncodingName = "utf-8"
    aWebView.isVerticalScrollBarEnabled = true
    return aWebView
}
