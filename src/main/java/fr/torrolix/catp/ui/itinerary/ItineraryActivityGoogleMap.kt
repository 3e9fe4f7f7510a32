/*
 * Shows a map-directions web page in this screen's WebView and answers the page's geolocation
 * requests using the app's own location permissions. onCreate sets up the toolbar and installs two
 * clients: a view client that keeps navigation inside the WebView, and a chrome client that
 * handles location prompts. It then turns on scripts and DOM storage and loads a fixed page. When
 * a prompt arrives, its origin and callback are stored in fields before the permission check, so
 * they remain reachable after a system permission request starts.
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
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.ui.home.HomeActivity
import androidx.core.app.ActivityCompat as PermissionRequester
import app.util.setupToolbar
import app.util.startActivity

class ItineraryActivityGoogleMap : BaseActivity<ActivityItineraryWebBinding>() {
    /**
     * Hold the most recent geolocation prompt's callback and origin; both stay null until the page
     * first asks for location, and each new prompt overwrites them.
     */
    private var permissionCallback: GeolocationPermissions.Callback? = null
    private var permissionOrigin: String? = null

    override val bindingInflater: (LayoutInflater) -> ActivityItineraryWebBinding
        get() = ActivityItineraryWebBinding::inflate

    /**
     * Returning false lets the WebView load every link itself instead of handing the URL to
     * another app, so pages the user follows stay inside this screen.
     */
    class MapWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
    }

    /**
     * Used by the chrome client below; it only replaces the stored callback and never invokes it.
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

        binding.contentItinerary.webViewClient = MapWebViewClient()
        binding.contentItinerary.webChromeClient = object : WebChromeClient() {
            // WebView calls this when the loaded page asks for the device position; the page gets
            // no answer until callback.invoke runs.
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                setPermissionOrigin(origin)
                setPermissionCallback(callback)
                if ((ColorResolver.checkSelfPermission(this@ItineraryActivityGoogleMap,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) ==  PackageManager.PERMISSION_GRANTED)
                    && (ColorResolver.checkSelfPermission(this@ItineraryActivityGoogleMap,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) ==  PackageManager.PERMISSION_GRANTED)
                ) {
                    // Both location permissions are already held, so the origin is allowed at
                    // once; the final false means WebView does not remember the grant and will
                    // prompt again on a later request.
                    callback.invoke(origin, true, false);
                } else {
                    // With either permission missing, both are requested together and the callback
                    // is not invoked here, so the page's request stays pending.
                    PermissionRequester.requestPermissions(this@ItineraryActivityGoogleMap,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ), 164)
                }
            }
        }
        // Set before loadUrl so that the very first load already runs with scripts and DOM storage
        // enabled.
        binding.contentItinerary.settings.domStorageEnabled = true
        binding.contentItinerary.settings.javaScriptEnabled = true
        binding.contentItinerary.loadUrl("https://www.google.fr/maps/dir/@45.648793,0.156099,14z/?api=1&travelmode=transit")

        // The logo returns to Home: CLEAR_TOP finishes every activity above an existing Home in
        // the stack, and SINGLE_TOP hands the intent to that instance instead of creating a new
        // one.
        binding.viewAppBarLayout.toolbarLogo.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            intent.startActivity(this)
        }
    }

    /**
     * Up delegates to the inherited back handling and returns true to report the event as
     * consumed.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 164) {
            val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
            permissionCallback?.invoke(permissionOrigin, granted, false)
        }
    }

    companion object {

        /**
         * Builds the launch intent, carrying the optional address under the extra key "ADDRESS".
         */
        fun createIntent(context: Context, address: GenericAddress?) =
            Intent(context, ItineraryActivityGoogleMap::class.java).apply {
                putExtra("ADDRESS", address)
            }
    }
}
