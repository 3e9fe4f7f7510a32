/*
 * Shows the fixed site held in url inside a WebView, with JavaScript on. A chrome client forwards
 * load progress to the window, and a view client reports load errors in a toast. onCreate makes
 * the binding root the content view and sets up both clients before loading, so the first request
 * is covered. The toolbar takes its title from a string resource, goes through the shared
 * setupToolbar helper and shows an up arrow that acts as a back press. The logo's listener calls
 * openHome.
 */
package fr.torrolix.catp.ui.yelomobile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.isGone
import app.ui.base.BaseActivity
import app.util.setupToolbar
import app.util.startActivity
import app.ui.binding2.YeloMobileBinding as ActivityYeloMobileBinding
import fr.torrolix.catp.ui.home.HomeActivity
import fr.catp.torrolix.vitalis.R

class YeloMobileActivity : BaseActivity<ActivityYeloMobileBinding>() {

    private val url = "https://www.yelomobile.fr/"
    override val bindingInflater: (LayoutInflater) -> ActivityYeloMobileBinding
        get() = ActivityYeloMobileBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Set before loadUrl so that scripts on the first page already run.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                setProgress(newProgress * 1000)
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                Toast.makeText(
                    this@YeloMobileActivity,
                    "Oh no! $description", Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.webView.loadUrl(url)

        binding.viewAppBarLayout.apply {
            toolbarLogo.isGone = true
            toolbarLogo.setOnClickListener {
                openHome(it)
            }

            toolbar.title = resources.getString(R.string.menu_button_option3)

            // Refers to the same toolbar whose title was set just above; the local only shadows
            // the receiver's property.
            val toolbar = binding.viewAppBarLayout.toolbar
            setupToolbar(
                this@YeloMobileActivity, toolbar, toolbarLogo,
                logoDepartmentGroup, departmentName, regionLogo, departmentLogo, this@YeloMobileActivity
            )

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    // Goes back to the existing home screen instead of stacking a new one
    private fun openHome(view: View) {
        val intent = Intent(
            this,
            HomeActivity::class.java
        )
        // Together these flags reuse a HomeActivity already in the task and finish every screen
        // above it, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.startActivity(this)
    }

    /**
     * The up arrow pops this screen like the back key, and returning true tells the framework the
     * event was consumed.
     */
    override fun onSupportNavigateUp(): Boolean
    {
        super.onBackPressed()
        return true
    }
}
