/*
 * Shows a payment page in a WebView and hands its outcome back to the calling screen as an
 * activity result. onCreate takes the URL from saved state or from the launching intent and loads
 * it. A nested WebViewClient watches navigations for the configured error, cancel or success URLs
 * and calls a PaymentCallback, which closes the activity. Success records a purchase analytics
 * event from the basket, then clears it and returns RESULT_OK. Error and cancel clear the basket
 * and return RESULT_CANCELED; the toolbar button and system back return RESULT_CANCELED without
 * clearing it.
 */
package fr.torrolix.grandlac.ui.payment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import app.ui.base2.BindingActivity
import basket.BasketRepositoryProvider
import app.ui.binding.PaymentActivityBinding as ActivityPaymentBinding
import fr.torrolix.ticket.common.model.payment.BasketItem
import java.math.BigDecimal
import java.math.RoundingMode
import logging.Logger
import fr.catp.torrolix.vitalis.R
import shop.PaymentCallback
import analytics.Analytics as Tracker
import analytics.Analytics.ParamKey.CURRENCY
import analytics.Analytics.ParamKey.ITEM_COUNT
import analytics.Analytics.ParamKey.ORDER_REFERENCE
import analytics.Analytics.ParamKey.TOTAL_PRICE
import analytics.Analytics.PURCHASED
import analytics.Analytics.Params
import app.checkout.flow.BasketUtils
import app.checkout.flow.CurrentOrder
import app.checkout.flow.MapHelper
import app.checkout.flow.RemoteConfig

class PaymentActivity : BindingActivity<ActivityPaymentBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityPaymentBinding
        get() = ActivityPaymentBinding::inflate

    /**
     * Kept in a field so onSaveInstanceState can store it and a recreated activity reloads the
     * same page.
     */
    private var paymentUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(context: Context, view: WebView, callback: PaymentCallback) {
        view.settings.databaseEnabled = true
        view.settings.domStorageEnabled = true
        view.settings.javaScriptEnabled = true
        view.settings.defaultTextEncodingName = "utf-8"
        view.settings.standardFontFamily = "overpass_regular"
        view.isVerticalScrollBarEnabled = true
        // The client gets this activity so it can show and hide the progress bar while pages load.
        view.webViewClient = PaymentWebViewClient(callback, context, this)
    }

    private fun onPaymentError(throwable: Throwable?) {
        // A null throwable maps to the generic payment error text. A throwable whose message is
        // null ends up with no "error" extra at all.
        finishWithResult(if (throwable == null) getString(R.string.common_error_lemonway_payment) else throwable.message)
    }

    private fun loadPaymentUrl(url: String) {
        setupWebView(
            this,
            binding.webView,
            object : PaymentCallback {
                override fun onError(e: Throwable?) {
                    onPaymentError(e)
                }

                override fun onCancel() {
                    // A cancel finishes with RESULT_CANCELED and no "error" extra, so the caller
                    // can tell it apart from a failure.
                    finishWithResult()
                }

                override fun onSuccess() {
                    finishWithSuccess()
                }
            }
        )
        Logger.debug("Payment url = $url")
        binding.webView.loadUrl(url)
    }

    /**
     * All failure and cancel exits from the web flow pass through here, so the basket is cleared
     * on each of them.
     */
    private fun finishWithResult(error: String? = null) {
        val intent = Intent()
        if (error != null) intent.putExtra("error", error)
        BasketRepositoryProvider.getRepository(this).clear()
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    private fun finishWithSuccess() {
        if (BasketUtils.isMapEnabled()) MapHelper.reset()
        // The basket is read before the clear below, because the analytics event needs its
        // contents.
        val all = BasketRepositoryProvider.getRepository(this).getAll()
        // Example: quantities 2 at 4.5 and 1 at 1.0 give ITEM_COUNT 3 and TOTAL_PRICE 10.0. The
        // total is rounded half-up to two decimals.
        val params = Params()
            .put(ITEM_COUNT, countItems(all))
            .put(TOTAL_PRICE, BigDecimal(calculateTotalPrice(all)).setScale(2, RoundingMode.HALF_UP).toDouble())
            .put("success", true)
            .put(CURRENCY, RemoteConfig.defaultCurrency)
            .put("NetworkId", RemoteConfig.networkIdString)
            .put(ORDER_REFERENCE, CurrentOrder.order.reference)

        Tracker.track(PURCHASED, params)
        BasketRepositoryProvider.getRepository(this).clear()
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Sums quantities rather than counting entries, so two lines with quantities 2 and 3 give 5;
     * an empty basket gives 0.
     */
    private fun countItems(cart: List<BasketItem>): Int {
        var totalQuantity = 0
        for (item in cart) {
            totalQuantity += item.quantity
        }
        return totalQuantity
    }

    private fun calculateTotalPrice(cart: List<BasketItem>): Double {
        var totalPrice = 0.0
        for (item in cart) {
            // A line with no shop item or no price adds 0 to the total.
            val price = item.shopItem?.getPrice()?.toDouble() ?: 0.0
            totalPrice += price * item.quantity
        }
        return totalPrice
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowHomeEnabled(false)
            it.setDisplayShowTitleEnabled(false)
        }
        binding.backButton.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        // Saved state is checked first so that recreation keeps the URL already in use.
        paymentUrl = savedInstanceState?.getString("KEY_PAYMENT_URL")
            ?: intent.getStringExtra("KEY_PAYMENT_URL")
        paymentUrl?.let {
            loadPaymentUrl(it)
        } ?: run {
            Logger.error("payment url not found!")
            finishWithResult()
        }
        Tracker.screen("Payment", mapOf("NetworkId" to RemoteConfig.networkIdString))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("KEY_PAYMENT_URL", paymentUrl)
        super.onSaveInstanceState(outState)
    }

    private class PaymentWebViewClient(
        private val callback: PaymentCallback,
        private val context: Context,
        private val activity: PaymentActivity
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Logger.info("onPageFinished")
            // Hides the progress bar that onPageStarted showed.
            activity.binding.progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.info("onPageStarted")
            activity.binding.progressBar.visibility = View.VISIBLE
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling the handler stops the load. The dialog's button only closes the dialog,
            // so the activity stays open on the stopped page.
            handler.cancel()
            val builder = AlertDialog.Builder(
                context
            )
            builder.setMessage(R.string.notification_error_ssl_cert_invalid)
            builder.setNegativeButton(
                context.getString(R.string.common_button_cancel)
            ) { _: DialogInterface?, _: Int ->
            }
            val dialog = builder.create()
            dialog.show()
        }

        /**
         * Matching is by substring, checked in the order error, cancel, success, so a URL
         * containing several markers counts as the first one matched. Any other URL returns false
         * and the WebView loads it normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var result = false
            Logger.debug("Payment shouldOverrideUrlLoading")
            if (url.contains(RemoteConfig.paymentErrorUrl)) {
                callback.onError(null)
            } else if (url.contains(RemoteConfig.paymentCancelUrl)) {
                callback.onCancel()
            } else if (url.contains(RemoteConfig.paymentSuccessUrl)) {
                callback.onSuccess()
            } else {
                Logger.warn("don't follow this url : $url")
                return result
            }
            // Returning true for a matched URL stops the WebView from loading it, since the
            // callback is already finishing the activity.
            result = true

            return result
        }
    }

    companion object {
    }
}
