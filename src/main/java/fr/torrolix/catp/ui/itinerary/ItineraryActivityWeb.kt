/*
 * Hosts a web page chosen by the caller in a WebView whose geolocation prompts are answered from
 * the app's location permissions. createIntent puts the URL under an extra key and onCreate reads
 * it back with the same key, so both places must change together. Before loading, onCreate sets up
 * the toolbar, a view client that keeps link navigation in the WebView, and a chrome client. That
 * chrome client stores each location prompt's origin and callback, then either grants the prompt
 * or asks the system for both location permissions.
 */
package fr.torrolix.catp.ui.itinerary

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.ui.base.BaseActivity
import androidx.core.content.ContextCompat as ColorResolver
import app.ui.binding2.ItineraryWebBinding as ActivityItineraryWebBinding
import fr.torrolix.catp.ui.home.HomeActivity
import androidx.core.app.ActivityCompat as PermissionRequester
import app.util.setupToolbar
import app.util.startActivity

class ItineraryActivityWeb : BaseActivity<ActivityItineraryWebBinding>() {
    /**
     * Hold the latest prompt's callback and origin; both are null before any prompt and are
     * replaced on every new one.
     */
    private var permissionCallback: GeolocationPermissions.Callback? = null
    private var permissionOrigin: String? = null

    override val bindingInflater: (LayoutInflater) -> ActivityItineraryWebBinding
        get() = ActivityItineraryWebBinding::inflate

    /**
     * False means the WebView follows links itself, so navigation from the passed page never
     * leaves this activity.
     */
    class WebPageViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
    }

    /**
     * Called from the chrome client; storing the value is all it does.
     */
    fun setPermissionCallback(permissionCallback: GeolocationPermissions.Callback) {
        this.permissionCallback = permissionCallback
    }

    fun setPermissionOrigin(permissionOrigin: String) {
        this.permissionOrigin = permissionOrigin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar: Toolbar = binding.viewAppBarLayout.toolbar

        setupToolbar(
            this,
            toolbar,
            binding.viewAppBarLayout.toolbarLogo,
            binding.viewAppBarLayout.logoDepartmentGroup,
            binding.viewAppBarLayout.departmentName,
            binding.viewAppBarLayout.regionLogo,
            binding.viewAppBarLayout.departmentLogo,
            this,
        )

        binding.contentItinerary.webViewClient = WebPageViewClient()
        binding.contentItinerary.webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                setPermissionOrigin(origin)
                setPermissionCallback(callback)
                // The prompt is granted only when fine and coarse location are both held; for
                // example, coarse granted but fine denied takes the request branch.
                if ((ColorResolver.checkSelfPermission(this@ItineraryActivityWeb,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) ==  PackageManager.PERMISSION_GRANTED)
                    && (ColorResolver.checkSelfPermission(this@ItineraryActivityWeb,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) ==  PackageManager.PERMISSION_GRANTED)
                ) {
                    // Allows this origin without retaining the decision, so each later prompt goes
                    // through this check again.
                    callback.invoke(origin, true, false);
                } else {
                    // Requests both permissions in one call with the same request code as the map
                    // screen; the page's prompt stays unanswered in this method.
                    PermissionRequester.requestPermissions(this@ItineraryActivityWeb,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ), 164)
                }
            }
        }
        // Enabled here because the URL is loaded right after, and the first load must already see
        // these settings.
        binding.contentItinerary.settings.domStorageEnabled = true
        binding.contentItinerary.settings.javaScriptEnabled = true

        // Without the extra the WebView loads nothing and stays blank; a present URL is loaded
        // exactly as given.
        intent.getStringExtra("fr.torrolix.scoop-v2.key-url")?.let {
            binding.contentItinerary.loadUrl(it)
        }

        // CLEAR_TOP with SINGLE_TOP brings an existing Home back to the front and closes the
        // screens above it, instead of stacking a second Home.
        binding.viewAppBarLayout.toolbarLogo.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            intent.startActivity(this)
        }
    }

    /**
     * Up is routed to the inherited back handling, and returning true marks it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 164) {
            val granted = grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            permissionOrigin?.let { origin -> permissionCallback?.invoke(origin, granted, false) }
        }
    }

    companion object {
        /**
         * The non-null url is stored under the same key that onCreate reads.
         */
        fun createIntent(context: Context, url: String) =
            Intent(context, ItineraryActivityWeb::class.java).apply {
                putExtra("fr.torrolix.scoop-v2.key-url", url)
            }
    }
}
