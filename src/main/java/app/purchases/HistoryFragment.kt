/*
 * Shows the account's past purchases in a list and opens a purchase's invoice PDF when it is
 * tapped. The fragment sends HistoryState actions to a HistoryTranslator that is scoped to the
 * activity, and draws each HistoryUiState it gets back in renderState. A tap first asks for
 * storage permissions. It then opens an invoice file already saved on the device, or sends
 * OpenHistory instead. An OpenPdfState carries a stream that is saved on the ServiceRegistry
 * tertiary scheduler and then opened in PdfActivity, while a view switcher holds the list at child
 * 0 and the empty state, with its login button, at child 1.
 */
package app.purchases

import adapters.HistoryAdapter as ContentHomeBinding
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.TorrolixPassAuthManager as PassAuthManager
import app.ui.base2.DelegatingFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import app.checkout.flow.AppUtils
import app.checkout.flow.RemoteConfig
import app.ui.binding.HistoryBinding2 as FragmentHistoryBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.document.pdfviewer.PdfActivity
import fr.torrolix.grandlac.ui.history.HistoryTranslator
import fr.torrolix.ticket.service.model.History
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import itinerary.ui.ItineraryFragment
import java.io.InputStream
import menu.MenuSection
import app.registry.ServiceRegistry
import app.res.App
import app.res.StringIds
import app.shop2.ShopFragment
import app.ticket.util.createInvoiceFile
import app.ticket.util.fadeIn
import app.ticket.util.saveInvoiceStream
import app.storage.DownloadResult as InvoiceFile

class HistoryFragment : DelegatingFragment<FragmentHistoryBinding, HistoryState, HistoryUiState, HistoryTranslator>(), ContentHomeBinding.OnHistoryClickListener {

    /**
     * Fetched from a ViewModelProvider keyed on the activity, so the same HistoryTranslator
     * instance outlives view recreation and is shared with any other fragment of that activity
     * that asks for it.
     */
    override fun createTranslator(): HistoryTranslator {
        val activity = requireActivity()
        val factory = BaseTranslator.FACTORY
        return ViewModelProvider(activity, factory)
            .get(HistoryTranslator::class.java)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHistoryBinding get() {
        return FragmentHistoryBinding::inflate
    }

    override val screenTracker: MenuSection? get() {
        return MenuSection.MENU_ACCOUNT_LAST_PURCHASES
    }

    override val titleRes: Int get() {
        return StringIds.latest_purchases_title
    }

    override val isFullScreen: Boolean get() {
        return true
    }

    override val isNetworkRequired: Boolean get() {
        return false
    }

    override fun onDestroyView() {
        showEmptyState()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.historyList.historyRv.layoutManager = linearLayoutManager
        // When offline, only an error is shown and no IdleState is sent, so this screen requests
        // nothing until its view is created again.
        if (!AppUtils.isOnline(requireContext())) {
            showError(App.getAppContext().getString(StringIds.common_alert_network_error))
        } else {
            sendUiAction(HistoryState.IdleState)
        }
    }

    /**
     * One branch handles each state; an ErrorState shows the error and then switches to the
     * empty-state child, and a MessageState shows its text with no progress left showing.
     */
    override fun onUiModel(ui: HistoryUiState) {
        if (ui is HistoryUiState.LoadingState) {
            if (ui.isLoading) startLoading() else showEmptyState()
        } else if (ui is HistoryUiState.ErrorState) {
            showEmptyState()
            showError(ui.message)
            showEmptyState2()
        } else if (ui is HistoryUiState.MessageState) {
            showEmptyState()
            showErrorMessage(ui.message)
        } else if (ui is HistoryUiState.OpenPdfState) {
            processPdfStream(ui.input, ui.history)
        } else if (ui is HistoryUiState.LoadedState) {
            showHistoryList(ui.history)
        }
    }

    override fun onHistoryClick(history: History) {
        // Guest mode applies only when remote config enables it and the current pass user is
        // anonymous; openPdfStream computes the same rule again when it saves a fetched stream.
        val needGuestMode = (RemoteConfig.isGuestModeEnabled
                && PassAuthManager.instance.service.isAnonymous())
        // RxPermissions emits one Boolean that is true only when both storage permissions are
        // granted; the subscription is kept in disposables.
        RxPermissions(requireActivity())
            .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { granted: Boolean ->
                if (granted) {
                    val invoiceFile = createInvoiceFile(history, requireContext(), needGuestMode)
                    if (invoiceFile != null && invoiceFile.isReady) {
                        openPdfViewer(invoiceFile, history.type)
                    } else {
                        // no local invoice ready: let the translator fetch it
                        sendUiAction(HistoryState.OpenHistory(history))
                    }
                } else {
                    //handle no permission here
                    showError(getString(StringIds.common_alert_permissions_map))
                }
            }.addTo(disposables)
    }

    /**
     * A null or empty list shows the empty state; otherwise a new ContentHomeBinding adapter is
     * built for every LoadedState and sends taps back to onHistoryClick through this.
     */
    private fun showHistoryList(history: ArrayList<History>?) {
        if (history.isNullOrEmpty()) {
            showEmptyState2()
        } else {
            binding.switcher.displayedChild = 0
            binding.switcher.fadeIn()
            binding.historyList.historyRv.adapter = ContentHomeBinding(history, this)
        }
    }

    private fun processPdfStream(input: InputStream, history: History?) {
        // The stream is wrapped and consumed on the tertiary scheduler, so saving it and starting
        // PdfActivity run there and not on the caller's thread; stream and input are the same
        // object.
        val pdfOpened = Observable.just(input)
            .subscribeOn(ServiceRegistry.getTertiaryService())
            .observeOn(ServiceRegistry.getTertiaryService())
            .subscribe { stream -> openPdfStream(input, history, this, stream) }
        disposables.add(pdfOpened)
    }

    /**
     * The extra keys are literal strings, so any reader of this intent must use the same
     * spellings; open_with is always true here.
     */
    private fun openPdfViewer(invoiceFile: InvoiceFile, type: String?) {
        val mIntent = Intent(requireContext(), PdfActivity::class.java)
        val bundle = Bundle()
        bundle.putString("uri_Key", invoiceFile.uri.path)
        bundle.putString("type_Key", type)
        bundle.putBoolean("open_with", true)
        mIntent.putExtras(bundle)
        startActivity(mIntent)
    }

    /**
     * The login button listener is set again each time the empty state is shown, replacing any
     * earlier one.
     */
    private fun showEmptyState2() {
        //show empty state
        binding.switcher.displayedChild = 1
        binding.switcher.fadeIn()
        binding.emptyState.shopButton.setOnClickListener { view -> onLoginButtonClick(this, view) }
    }

    private fun showErrorMessage(message: String?) {
        //show error message
        showError(message)
        showEmptyState()
    }

    /**
     * Takes the fragment as a parameter, but the only caller is the empty-state login button,
     * which passes this.
     */
    fun onLoginButtonClick(fragment: HistoryFragment, view: View) {
       fragment. startLogin()
    }

    /**
     * An anonymous user's dialog is dismissed first; the next screen is ItineraryFragment when
     * trip filtering is enabled in remote config, otherwise ShopFragment.
     */
    private fun startLogin() {
        if (PassAuthManager.instance.service.isAnonymous()) {
            dismissDialog()
        }
        if (RemoteConfig.isTripFilterEnabled) replaceFragment(
            ItineraryFragment.create()
        ) else replaceFragment(ShopFragment.newInstance())
    }

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }

        /**
         * Runs on the tertiary scheduler; saveInvoiceStream writes the stream, and the viewer
         * opens only for a non-null invoice, otherwise nothing happens and no error is shown.
         */
        private fun openPdfStream(
            input: InputStream,
            history: History?,
            context: HistoryFragment,
            stream: InputStream?
        ) {
            val needGuestMode = (RemoteConfig.isGuestModeEnabled
                    && PassAuthManager.instance.service.isAnonymous())
            val invoice =
                saveInvoiceStream(input, history, context.requireContext(), needGuestMode)
            if (invoice != null) {
                context.openPdfViewer(invoice, history?.type)
            }
        }
    }
}
