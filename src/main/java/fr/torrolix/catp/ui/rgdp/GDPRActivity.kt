/*
 * Shows a privacy-information document either as a web page in a WebView or, for PDF links, as a
 * downloaded file in a PDF view. onCreate sets up the toolbar and queues an Init action. The
 * translator answers with UI states, and render dispatches them: Ready chooses the web or PDF
 * path, Saved opens the downloaded file, and Errored and Loading update the screen. For PDF links
 * the storage permission is requested first, and its outcome is sent back as a DownloadPdf or
 * DownloadPdfFail action. The page callbacks, the permission step and the PDF view all share the
 * one progress bar, so each path must hide it again.
 */
package fr.torrolix.catp.ui.rgdp

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import logging.Logger
import app.state.UiEvent as GDPRAction
import app.state.DownloadState as GDPRUiModel
import app.ticket.util.setVisible
import app.ticket.util.showToast
import app.ui.base.TranslatedActivity
import app.util.loadUrlConfigured
import app.util.setupToolbar
import app.util.showSnackbarMessage
import app.util.startActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import app.ui.binding2.GdprBinding as ActivityGdprBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import fr.catp.torrolix.vitalis.R
import io.reactivex.rxkotlin.addTo
import java.io.File
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

class GDPRActivity : TranslatedActivity<ActivityGdprBinding, GDPRAction, GDPRUiModel, GDPRTranslator>() {

    override val bindingInflater: (LayoutInflater) -> ActivityGdprBinding
        get() = ActivityGdprBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewAppBarLayout.toolbarLogo.setOnClickListener { onBackButtonClick(it) }
        // The button is made visible here as well as being handed to setupToolbar, and its click
        // opens HomeActivity rather than going back.
        binding.viewAppBarLayout.toolbarLogo.visibility = View.VISIBLE
        setupToolbar(
            activity = this,
            toolbar = binding.viewAppBarLayout.toolbar,
            hideTarget = binding.viewAppBarLayout.toolbarLogo,
            showTarget = binding.viewAppBarLayout.logoDepartmentGroup,
            labelView = binding.viewAppBarLayout.departmentName,
            mapIcon = binding.viewAppBarLayout.regionLogo,
            departmentIcon = binding.viewAppBarLayout.departmentLogo,
            clickActivity = this
        )
        // Nothing loads until this action comes back as a Ready state, 50 ms after it is queued.
        postActionDelayed(GDPRAction.Dismiss(), 50L)
    }

    override fun createTranslator(): GDPRTranslator =
        ViewModelProvider(this, BaseTranslator.factory).get(GDPRTranslator::class.java)

    /**
     * Toolbar Up uses default back behaviour, unlike the back button, which goes to HomeActivity.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    private fun onBackButtonClick(view: View?) {
        // CLEAR_TOP together with SINGLE_TOP reuses an existing HomeActivity in the task and
        // finishes the activities above it, instead of stacking a new copy.
        val intent = Intent(this, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        intent.startActivity(this)
    }

    /**
     * This is an inner class so its callbacks can reach setLoading and showError. Every error
     * callback hides the spinner before showing a message, so a failed page never leaves it
     * spinning.
     */
    private inner class GDPRWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            setLoading(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            setLoading(true)
        }

        /**
         * This is the older signature, which reports an error code and a description string. The
         * request-based overload below is handled the same way.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            setLoading(false)
            showError(description)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            setLoading(false)
            // A missing response or reason phrase arrives as null, and showError then uses the
            // generic error string.
            showError(errorResponse?.reasonPhrase)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            setLoading(false)
            showError("onReceivedSslError")
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            setLoading(false)
            showError(error?.description?.toString())
        }
    }

    /**
     * Failed is only logged, so an error in the action stream shows nothing to the user.
     */
    override fun render(ui: GDPRUiModel) {
        when (ui) {
            is GDPRUiModel.Ready -> loadWebContent(ui)
            is GDPRUiModel.Errored -> {
                setLoading(false)
                showToast(R.string.common_alert_error)
            }
            is GDPRUiModel.Saved -> showPdfFile(ui.absolutePath)
            is GDPRUiModel.Loading -> setLoading(ui.onLoading)
            is GDPRUiModel.Failed -> Logger.logMessage("unknown case!!")
        }
    }

    private fun loadWebContent(state: GDPRUiModel.Ready) {
        // A fresh client is set on every Ready, before either branch, even when the WebView is
        // then hidden.
        binding.webViewRgdp.webViewClient = GDPRWebViewClient()
        val link = state.rgdp

        // Any link that contains "pdf" anywhere, for example ".../gdpr_info.pdf", takes the
        // download path. Every other link is loaded straight into the WebView.
        if (isPdfUrl(link)) {
            setLoading(true)
            // The permission answer arrives asynchronously. Adding the subscription to disposables
            // ties it to this activity's lifetime.
            RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { isAccepted -> onPermissionResult(link, isAccepted) }.addTo(disposables)
        } else {
            binding.pdfView.visibility = View.GONE
            binding.webViewRgdp.visibility = View.VISIBLE
            binding.webViewRgdp.loadUrlConfigured(link)
        }
    }

    /**
     * A denied permission still produces an action, which the translator turns into an Errored
     * state and a toast.
     */
    private fun onPermissionResult(link: String, isAccepted: Boolean) {
        if (isAccepted) {
            addAction(GDPRAction.OpenLink(link))
        } else {
            addAction(GDPRAction.ShowMessage(getString(R.string.common_alert_error)))
        }
    }

    private fun isPdfUrl(url: String): Boolean {
        return url.contains("pdf")
    }

    private fun setLoading(isLoading: Boolean) {
        binding.progressBarRgdp.setVisible(isLoading)
    }

    private fun showPdfFile(filePath: String) {
        // The spinner goes on before the file is handed to the PDF view. Only the lambdas below
        // that call onPdfLoadCancel hide it again on this path.
        setLoading(true)
        binding.pdfView.visibility = View.VISIBLE
        binding.webViewRgdp.visibility = View.GONE
        binding.pdfView.fromFile(File(filePath))
            .onLoad { onPdfLoadCancel() }
            .onError {
                onPdfLoadCancel()
                showError(it.message)
            }
            .swipeHorizontal(false)
            .scrollHandle(DefaultScrollHandle(this))
            .spacing(10)
            .load()
    }

    private fun onPdfLoadCancel() {
        setLoading(false)
    }

    private fun showError(message: String?) {
        // A null message falls back to the generic error string.
        showSnackbarMessage(binding.root, message ?: getString(R.string.common_alert_error))
    }
}
