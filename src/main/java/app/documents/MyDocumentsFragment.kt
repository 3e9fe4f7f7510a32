/*
 * Shows the user's documents in a list, with a coloured status banner, pull-to-refresh and PDF
 * opening. onViewCreated builds the list and then sends Refresh. render turns each
 * DocumentsUiState into view changes. DocumentsLoaded goes through showDocuments, which refills
 * the fragment-owned documents list, switches between the list and the empty view, and updates the
 * banner. Tapping a document asks for storage permission before sending OpenDocument, and a later
 * OpenPdf state launches PdfActivity.
 */
package app.documents

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.TicketState
import androidx.core.content.ContextCompat as ColorResolver
import app.documents2.DocumentsAdapter
import app.documents3.DocumentRequestsFragment2
import logging.Logger
import menu.MenuSection
import com.tbruyelle.rxpermissions2.RxPermissions as PermissionRequester
import app.res.ColorResources
import app.res.StringIds
import io.reactivex.rxkotlin.addTo
import app.ticket.util.fadeOut
import app.ticket.util.showToast
import app.ui.base2.DelegatingFragment
import app.ui.binding.MyDocumentsBinding
import app.util.hide
import app.util.show
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.document.mydocuments.MyDocumentsTranslator
import fr.torrolix.grandlac.ui.document.pdfviewer.PdfActivity
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.UserDocument
import fr.torrolix.ticket.service.utils.getErrorText

class MyDocumentsFragment :
    DelegatingFragment<MyDocumentsBinding, DocumentAction, DocumentsUiState, MyDocumentsTranslator>(),
    DocumentsAdapter.DocumentSelectListener {

    /**
     * This is created in setupRecyclerView, which must run before showDocuments touches it;
     * onViewCreated ensures that order.
     */
    private lateinit var adapter: DocumentsAdapter

    /**
     * Holds the fragment's own copy of the last loaded documents and is handed to the adapter. It
     * lives on the instance, so a recreated view starts from the previous contents.
     */
    private val documents = mutableListOf<UserDocument>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MyDocumentsBinding
        get() = MyDocumentsBinding::inflate

    override val screenTracker: MenuSection
        get() = MenuSection.MENU_DOCUMENTS

    override val titleRes: Int
        get() = StringIds.menu_label_docs

    /**
     * States that arrive while the fragment is not visible are dropped, not queued. Idle and
     * ProductsLoaded have no branch and fall into the else log.
     */
    override fun onUiModel(ui: DocumentsUiState) {
        if (isVisible) {
            when (ui) {
                is DocumentsUiState.DocumentsLoaded -> {
                    showDocuments(ui.documents)
                }

                is DocumentsUiState.Error -> {
                    // Stops the spinner, which would otherwise keep turning after a failed load.
                    binding.swipeRefreshLayout.isRefreshing = false
                    Logger.error(ui.throwable)
                    showError(
                        ui.throwable.getErrorText(requireContext())
                    )
                }

                is DocumentsUiState.Message2 -> {

                    showError(ui.message)
                }

                is DocumentsUiState.FilePickerRequested -> {
                    // Sends FilePicker back as an action and then resets navigation to home, in
                    // that order.
                    binding.swipeRefreshLayout.isRefreshing = false
                    sendUiAction(DocumentAction.FilePicker)
                    CheckoutFlow.resetToHome(parentFragmentManager, this)
                }

                is DocumentsUiState.Loading -> {

                    binding.swipeRefreshLayout.isRefreshing = ui.isLoading
                }

                is DocumentsUiState.OpenPdf -> {
                    openPdf(ui.uriFile, ui.documentTypeName)
                }

                is DocumentsUiState.ErrorAlert -> {
                    // Shows only a generic toast, and this branch does not log the throwable.
                    context?.showToast(StringIds.common_alert_error)
                }

                else -> Logger.error("unknown case!!")
            }
        }
    }


    /**
     * Picks one banner by priority. Any INVALID or EXPIRED document wins over PENDING or
     * VALIDATING, which in turn wins over VALID. For example, statuses [VALID, PENDING] show the
     * pending message. A null or empty list, or one with only null documents or other statuses,
     * hides the banner.
     */
    private fun updateAlert(list: List<UserDocument?>?) {
        val listStatus = mutableListOf<DocumentStatus?>()
        if (list != null) {
            for (doc in list) {
                // A null document adds a null status, which matches none of the cases below.
                listStatus.add(doc?.status)
            }
        }
        when {
            listStatus.contains(DocumentStatus.INVALID) || listStatus.contains(
                DocumentStatus.EXPIRED
            ) -> {
                binding.popinMessage.text = getString(StringIds.document_alert_refused)
                binding.popinMessage.backgroundTintList = ColorStateList.valueOf(
                    ColorResolver.getColor(
                        requireContext(),
                        ColorResources.document_refused
                    )
                )
                binding.layoutPopin.show()
            }

            listStatus.contains(DocumentStatus.PENDING) || listStatus.contains(DocumentStatus.VALIDATING) -> {
                binding.popinMessage.text = getString(StringIds.documents_alert_pending)
                binding.popinMessage.backgroundTintList = ColorStateList.valueOf(
                    ColorResolver.getColor(requireContext(), ColorResources.document_pending)
                )
                binding.layoutPopin.show()
            }

            listStatus.contains(DocumentStatus.VALID) -> {
                binding.popinMessage.text = getString(StringIds.document_alert_validated)
                binding.popinMessage.backgroundTintList = ColorStateList.valueOf(
                    ColorResolver.getColor(requireContext(), ColorResources.document_valid)
                )
                binding.layoutPopin.show()
            }

            else -> {
                binding.layoutPopin.hide()
            }
        }
        // A tap fades the banner out once, and making the view unclickable blocks repeated fades.
        // Setting the listener again on the next update makes it clickable again.
        binding.popinMessage.setOnClickListener {
            it.isClickable = false
            binding.layoutPopin.fadeOut()

        }
    }

    /**
     * Passes the file location and the optional type name to PdfActivity as extras under fixed
     * keys.
     */
    private fun openPdf(uriFile: String, documentTypeName: String?) {
        val intent = Intent(requireContext(), PdfActivity::class.java)
        val bundle = Bundle()
        bundle.putString("uri_Key", uriFile)
        bundle.putString("type_Key", documentTypeName)
        intent.putExtras(bundle)
        startActivity(intent)

    }

    override fun createTranslator(): MyDocumentsTranslator {
        // The translator is scoped to the activity, so fragments of that activity share one
        // instance and it survives recreation of this fragment.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)
            .get(MyDocumentsTranslator::class.java)
    }

    /**
     * Does nothing when the document has no id or no activity is attached. OpenDocument is sent
     * only after write-storage permission is granted, and a refusal is silently ignored. The
     * subscription joins disposables.
     */
    override fun onDocumentSelected(userDocument: UserDocument) {
        userDocument.documentId?.let {
            activity?.let { pactivity ->
                PermissionRequester(pactivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { hasPermission ->
                        if (hasPermission) {
                            sendUiAction(DocumentAction.OpenDocument(userDocument))
                        }
                    }
                    .addTo(disposables)
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = DocumentsAdapter(this)
        adapter.update(documents)
        binding.documentRecycler.list.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.documentRecycler.list.adapter = adapter
    }

    /**
     * Switcher child 1 is the empty view and child 0 is the list. The requests button shows only
     * when at least one document exists.
     */
    private fun showDocuments(documentsList: List<UserDocument>) {
        documents.clear()
        documents.addAll(documentsList)

        if (documents.isEmpty()) {
            binding.switcherLayout.displayedChild = 1
            binding.myRequestsButton.hide()
        } else {
            binding.switcherLayout.displayedChild = 0
            binding.myRequestsButton.show()
        }
        updateAlert(documentsList)
        adapter.update(documents, true)

        TicketState.ready = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        // Pull-to-refresh sends the same action as the initial load below.
        binding.swipeRefreshLayout.setOnRefreshListener {
            sendUiAction(DocumentAction.Refresh)
        }

        // The initial load is sent after setupRecyclerView, so the adapter exists before any
        // loaded state is rendered.
        sendUiAction(DocumentAction.Refresh)
        binding.myRequestsButton.setOnClickListener {
            replaceFragment(DocumentRequestsFragment2.newInstance())
        }
    }

    override val isFullScreen = true

    override val isNetworkRequired = true

    override val isBottomBarVisible = true

    companion object {
        fun newInstance() = MyDocumentsFragment()
    }
}
