/*
 * Runs the identity check of account deletion in a WebView and turns its outcome into Destination
 * actions for the activity-shared DeletionTranslator. When the view is created it wires the
 * WebView callback and loading indicator, then sends IdentityLoad. ViewState values that later
 * reach onUiModel either load a URL or leave for the confirmation or login screen. Success sends
 * the received token as TokenReceived, an error sends WebViewClosed, and a web error shows a
 * blocking dialog whose button goes back.
 */
package app.account.deletion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.res.StringIds
import app.ticket.util.hide
import app.ticket.util.show
import app.ui.base2.DelegatingFragment
import app.ui.binding.ReauthenticationBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.deletion.DeletionTranslator
import login.LoginFragment
import menu.MenuSection
import io.reactivex.rxkotlin.addTo as addToDisposables

class ReauthenticationFragment :
    DelegatingFragment<ReauthenticationBinding, Destination, ViewState, DeletionTranslator>() {
    override fun createTranslator(): DeletionTranslator {
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(DeletionTranslator::class.java)
    }

    private fun dispatchRoute(route: Destination) {
        sendUiAction(route)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ReauthenticationBinding
        get() = ReauthenticationInflater
    override val isFullScreen: Boolean
        get() = true

    override fun hasToolbar(): Boolean
        = true

    override val screenTracker: MenuSection get() {
        return MenuSection.MENU_HOME
    }

    override val titleRes: Int get() {
        return StringIds.deleteaccountidentity_page_title
    }

    override val isNetworkRequired: Boolean
        get() = false

    override val isRetained: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView callback is set up before IdentityLoad is sent, so a URL delivered in
        // response finds the WebView already configured.
        setupWebView()
        sendUiAction(Destination.IdentityLoad)
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun onUiModel(ui: ViewState) {
        when (ui) {
            is ViewState.WebUrl -> {
                // A null URL is skipped, which leaves the WebView showing whatever it last loaded.
                ui.webViewUrl?.let { binding.webView.loadUrl(it) }
            }

            is ViewState.Redirect -> {
                // R0 is called with a null name and POP_BACK_STACK_INCLUSIVE before the
                // replacement. redirectToConfirmation, false by default, then picks
                // DeletionConfirmationFragment when true and the login screen otherwise.
                requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                when {
                    ui.redirectToConfirmation -> replaceFragment(DeletionConfirmationFragment.create())
                    else -> replaceFragment(LoginFragment.create())
                }

            }

            is ViewState.Close ->{
                // Close always leads to the login screen, after the same R0 call.
                requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                replaceFragment(LoginFragment.create())
            }

            else -> Unit
        }
    }

    private fun setupWebView() {
        val webViewCallback = object : WebViewCallback {
            override fun onSuccess(token: String) = dispatchRoute(Destination.TokenReceived(token))
            override fun onError() = dispatchRoute(Destination.WebViewClosed)
            override fun onWebError(errorCode: Int?) {
                // The activity check keeps showNetworkError from running once the fragment is
                // detached, since that method calls requireActivity and getString.
                if (activity != null) {
                    showNetworkError()
                }
            }

            override fun onCancel() = parentFragmentManager.popBackStack()
        }

        setupWebView(binding.webView, webViewCallback)

        // Handle loading state
        binding.webView.subject.subscribe { isLoading ->
            if (isLoading) binding.progressBar.show() else binding.progressBar.hide()
        }.addToDisposables(disposables)
    }

    /**
     * When serverError is null, as it is when called from onWebError, or has no message= part, the
     * common network error string is shown instead.
     */
    private fun showNetworkError(serverError: String? = null) {
        // Try to extract the detailed error message if available
        val errorMessage = serverError?.let {
            // Look for message= pattern in the error
            val messagePart = if (it.contains("message=")) it.substringAfter("message=") else null
            // H0 is applied only when message= was found; otherwise the null falls through to the
            // default string.
            if (messagePart != null) {
                messagePart.substringBefore(")")
            } else null
        } ?: getString(StringIds.common_alert_message_network_error)

        // The OK action calls navigateBack, which leaves this screen through the activity's back
        // handling.
        val alertDialog = AlertDialog.Builder(requireActivity())
            .setTitle(StringIds.app_name)
            .setMessage(errorMessage)
            .setCancelable(false)
            .setPositiveButton(StringIds.common_button_ok) { _, _ -> navigateBack() }
            .create()
        alertDialog.show()
    }

    companion object {
        fun create(): ReauthenticationFragment {
            return ReauthenticationFragment()
        }
    }
}
