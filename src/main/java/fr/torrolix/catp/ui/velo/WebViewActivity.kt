/*
 * Loads a page whose address comes from the launching intent under the SHOW_URL_KEY extra, and
 * shows a progress bar until that page finishes or fails. onCreate shows the bar first, turns on
 * JavaScript and DOM storage, sets mixed content to compatibility mode, and attaches the chrome
 * and view clients before any load so that both see the first request. The toolbar is set up
 * through the shared helper with the up arrow turned off, so the logo, which calls openHome, is
 * the way back to the home screen.
 */
package fr.torrolix.catp.ui.velo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.ui.base.BaseActivity
import app.util.makeInvisible
import app.util.setupToolbar
import app.util.show
import app.util.startActivity
import app.ui.binding2.ActivityWebviewBinding
import fr.torrolix.catp.ui.home.HomeActivity

class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    companion object {}

    override val bindingInflater: (LayoutInflater) -> ActivityWebviewBinding
        get() = ActivityWebviewBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.progressBarWebView.show()
        // Get the web view settings instance
        val settings = binding.webView.settings

        // Enable java script in web view
        settings.javaScriptEnabled = true

        // Lets pages keep data in localStorage and sessionStorage.
        settings.domStorageEnabled = true

        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                setProgress(newProgress * 1000)
                // Progress runs from 0 to 100 and the bar hides only at exactly 100; a value of 99
                // keeps it visible.
                if (newProgress == 100)
                    binding.progressBarWebView.makeInvisible()
            }

        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                // The bar is hidden here as well, so a failed load does not leave it showing.
                binding.progressBarWebView.makeInvisible()
                Toast.makeText(
                    this@WebViewActivity,
                    "Oh no! $description", Toast.LENGTH_SHORT
                ).show()
            }
        }

        // No page is loaded when the intent has no extras or holds no string under SHOW_URL_KEY.
        val extras = intent.extras
        if (extras != null) {
            val value = extras.getString("SHOW_URL_KEY")
            value?.let { binding.webView.loadUrl(it) }
        }

        binding.viewAppBarLayout.apply {
            val toolbar = binding.viewAppBarLayout.toolbar
            setupToolbar(
                this@WebViewActivity, toolbar, toolbarLogo,
                logoDepartmentGroup, departmentName, regionLogo, departmentLogo, this@WebViewActivity
            )

            // The up arrow is not shown, so the logo listener below is the toolbar's way back to
            // home.
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            binding.viewAppBarLayout.toolbarLogo.setOnClickListener {
                openHome(it)
            }
        }
    }

    // Goes back to the existing home screen instead of stacking a new one
    private fun openHome(view: View) {
         val intent = Intent(
            this,
            HomeActivity::class.java
        )
        // CLEAR_TOP finishes the activities above an existing HomeActivity, and SINGLE_TOP hands
        // that instance the intent instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startActivity(this)
    }
    /**
     * Treats up navigation as a back press and reports it handled by returning true.
     */
    override fun onSupportNavigateUp(): Boolean
    {
        super.onBackPressed()
        return true
    }
}
