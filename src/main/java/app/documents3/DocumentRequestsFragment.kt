/*
 * Shows a user's document requests as a list and lets the user attach PDF files to them, upload
 * those files and view them. State arrives from a translator shared at activity scope through
 * onUiModel, and user actions go back to it through sendUiAction. Loaded requests are sorted
 * newest first, reduced to the latest per item and user, then filtered by the current or past tab.
 * An upload dialog chains one upload per attached file and, after the last one completes, sends
 * the collected upload ids with their request. A new-request mode, set by a launch argument, turns
 * off pull-to-refresh and the network requirement, and on data ready shows a popup listing every
 * requested document.
 */
package app.documents3

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.AccountApi
import app.binding.BindingAdapter
import app.binding.BindingViewHolder
import app.documents.ui.DocumentRequestAdapter
import app.documents.ui.UserDocumentAdapter
import menu.MenuSection
import app.res.LayoutResources
import app.res.ResourceIds
import app.res.StringIds
import app.ticket.util.showToast
import app.ui.base2.DelegatingFragment
import app.ui.binding.DocumentRequestsBinding
import app.ui.binding.RequestedDocumentItemBinding
import upload.UploadResult as UploadEvent
import logging.Logger
import app.util.hide
import app.util.show
import io.reactivex.rxkotlin.addTo
import com.tbruyelle.rxpermissions2.RxPermissions
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.document.pdfviewer.PdfActivity
import fr.torrolix.grandlac.ui.document.requests.DocumentRequestsTranslator
import fr.torrolix.ticket.service.model.UploadUserDocumentResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Comparator
import java.util.TreeSet

class DocumentRequestsFragment :
    DelegatingFragment<DocumentRequestsBinding, DocumentRequestAction, RequestState, DocumentRequestsTranslator>() {

    /**
     * The ordinal of this enum is what gets saved under KEY_TAB, so reordering its constants
     * changes which tab a saved or passed int restores to.
     */
    enum class RequestTab {
        CURRENT, PAST
    }

    /**
     * Rebuilt on each load by showRequests, and also edited in place when a picked file path is
     * attached to one of its documents.
     */
    private var requests: ArrayList<TicketRequest> = arrayListOf()
    /**
     * When set through newInstance, onViewCreated makes it the only entry in requests, and it is
     * passed on to the adapter.
     */
    private var request: TicketRequest? = null
    private var isNewRequest = false
    private var isMenuVisible = false
    private var tab = RequestTab.CURRENT
    private lateinit var adapter: DocumentRequestAdapter

    /**
     * Registered at construction, as activity-result launchers must be before the fragment is
     * created; the picked file's path goes back onto the matching document.
     */
    private val filePickerLauncher = registerForActivityResult(PdfDocumentContract()) { result ->
        updateDocumentPath(result.documentUuid, result.documentFilePath)
    }

    /**
     * Reads the same keys that newInstance and onSaveInstanceState write. A bundle without KEY_TAB
     * gives 0, that is CURRENT, and one without KEY_REQUESTS gives an empty list, as with fresh
     * launch arguments.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            requests = if (it.containsKey("KEY_REQUESTS")) {
                it.getParcelableArrayList<TicketRequest>("KEY_REQUESTS")!!
            } else {
                arrayListOf()
            }
            request = it.getParcelable("KEY_REQUEST")
            isNewRequest = it.getBoolean("KEY_IS_NEW_REQUEST", false)
            tab = RequestTab.values()[it.getInt("KEY_TAB")]
        }
    }

    /**
     * The pre-sort is newest first, so for each item and user the newest request enters the list
     * first and any older one arriving later compares as 0 against it. Example: requests for the
     * same item and user created on day 3 and day 1 are sorted to day 3, then day 1, and day 1 is
     * not added.
     */
    private fun sortRequests(requests: List<TicketRequest>): List<TicketRequest> {
        val sortedRequests = ArrayList<TicketRequest>()
        requests.sortedWith(RequestDateComparator()).forEach { candidate ->
            if (sortedRequests.none { compareRequests(candidate, it) == 0 }) {
                sortedRequests.add(candidate)
            }
        }
        return sortedRequests
    }

    // Returning 0 makes sortRequests drop an older request for the same item and user.
    private fun compareRequests(
        requestA: TicketRequest,
        requestB: TicketRequest,
    ): Int {
        // Any pair that differs in item or user, or where requestA is not strictly older, gives 1,
        // so a new element is kept and appended, and the newest-first order from the pre-sort is
        // kept. A null createdAt on requestA also gives 1.
        return if ((requestA.itemId == requestB.itemId) &&
            (requestA.userId == requestB.userId) &&
            (requestA.createdAt?.before(requestB.createdAt) == true)
        ) {
            0
        } else {
            1
        }
    }

    /**
     * CURRENT keeps everything not VALIDATED, including a null status, and PAST keeps only
     * VALIDATED, so each request appears in exactly one tab.
     */
    private fun filterRequests(requests: List<TicketRequest>): List<TicketRequest> {
        val filteredRequests = ArrayList<TicketRequest>()
        for (request in requests) {
            val include = when (tab) {
                RequestTab.CURRENT ->
                    request.status != SubmissionState.VALIDATED
                RequestTab.PAST ->
                    request.status == SubmissionState.VALIDATED
            }
            if (include) {
                filteredRequests.add(request)
            }
        }
        return filteredRequests
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A request passed at launch replaces whatever list was restored, so this screen then
        // shows only that request.
        request?.let {
            requests.clear()
            requests.add(it)
        }

        setupAdapter()
        // In new-request mode the list does not reload, so pull-to-refresh is turned off;
        // otherwise a pull sends Initial to the translator.
        when (isNewRequest) {
            false -> {
                binding.refreshLayout.setOnRefreshListener { onRefresh() }
                binding.refreshLayout.isEnabled = true
            }
            else -> binding.refreshLayout.isEnabled = false
        }

        when (tab) {
            RequestTab.CURRENT -> binding.emptyMessage.text = getString(StringIds.no_request_title)
            RequestTab.PAST -> binding.emptyMessage.text =
                getString(StringIds.no_past_request_title)
        }
    }

    private fun setupAdapter() {
        val itemClickListener = object : DocumentRequestAdapter.ItemClickListener {
            override fun onItemClick(item: TicketRequest) {
                showUploadDialog(item)
            }
        }
        val documentActionListener = object : UserDocumentAdapter.DocumentActionListener {
            override fun onDocumentClick(document: RequestDocument) {
                val currentActivity = activity
                if (currentActivity != null) {
                    // The submit action is sent only once write storage permission is granted; if
                    // refused, nothing happens. The subscription is added to disposables so it
                    // ends with the fragment.
                    RxPermissions(currentActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { isAccepted ->
                            if (isAccepted) {
                                sendUiAction(DocumentRequestAction.DocumentSubmitted(document))
                            }
                        }
                        .addTo(disposables)
                }
            }

            override fun onAddDocumentClick(document: RequestDocument) {
                // The result comes back through filePickerLauncher into updateDocumentPath.
                filePickerLauncher.launch(document)
            }

            override fun onDocumentView(localFile: String?, documentTypeName: String?) {
                openPdfViewer(localFile, documentTypeName)
            }
        }
        adapter = DocumentRequestAdapter(
            tab,
            isNewRequest,
            request,
            itemClickListener,
            documentActionListener,
        )
        adapter.setItems(requests)
        binding.documentRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.documentRecyclerView.adapter = adapter
    }

    private fun updateDocumentPath(
        documentUuid: String?,
        filePath: String?,
    ) {
        // A null path, for example a cancelled pick, changes nothing. Otherwise the first document
        // whose uuid matches gets the path and the list redraws, and the return stops the search.
        // If no document matches, the list still redraws.
        filePath?.let { inputPath ->
            requests.forEach { r ->
                r.documents?.forEach { doc ->
                    if (doc.uuid == documentUuid) {
                        doc.filePath = inputPath
                        binding.documentRecyclerView.adapter?.notifyDataSetChanged()
                        return
                    }
                }
            }
            binding.documentRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun submitDocuments(ids: List<Int>, request: TicketRequest) {
        sendUiAction(DocumentRequestAction.NewUploads(ids, request))
    }

    /**
     * Sorting, which also drops older duplicates, runs before tab filtering. The list is then
     * cleared and refilled in place rather than replaced, and an empty result swaps the list for
     * the placeholder.
     */
    private fun showRequests(data: List<TicketRequest>) {
        var sortedRequests = sortRequests(data)
        sortedRequests = filterRequests(sortedRequests)
        requests.clear()
        requests.addAll(sortedRequests)

        adapter.setItems(requests, true)
        if (requests.isEmpty()) {
            binding.documentRecyclerView.hide()
            binding.emptyPlaceholder.show()
        } else {
            binding.documentRecyclerView.show()
            binding.emptyPlaceholder.hide()
        }
    }

    private fun onNewRequestClicked() {
        // Runs on the Empty state. In new-request mode it asks the user to confirm, and confirming
        // goes back. Otherwise it asks the translator to load again.
        if (isNewRequest) {
            showConfirmDialogRes(
                StringIds.app_name,
                StringIds.request_popup_text,
                StringIds.request_pop_up_button,
                null,
                { this@DocumentRequestsFragment.goBack() },
                null,
                null
            )
        } else {
            sendUiAction(DocumentRequestAction.Initial)
        }
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun onRefresh() {
        sendUiAction(DocumentRequestAction.Initial)
    }

    private fun showNetworkError(e: Throwable) {
        Logger.error(e)
        showError(getString(StringIds.common_alert_network_error))
        binding.documentRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onUiModel(model: RequestState) {
        when (model) {
            is RequestState.RequestsLoaded -> showRequests(model.requests)
            is RequestState.Empty -> onNewRequestClicked()
            is RequestState.Error -> {
                // The empty placeholder is shown before the error message, so a failed load never
                // leaves an older list on screen.
                showEmptyState()
                showNetworkError(model.throwable)
            }
            is RequestState.Failure -> {
                context?.let { context ->
                    context.showToast(StringIds.common_alert_error)
                }
            }
            is RequestState.Loading -> setRefreshing(model.isLoading)
            is RequestState.FileSelected -> {
                // A selected file opens only while this fragment's menu is visible, as tracked by
                // setMenuVisibility, or in new-request mode.
                if (isMenuVisible || isNewRequest) {
                    openPdfViewer(model.uriFile, model.documentTypeName)
                }
            }
            is RequestState.Idle -> {
                // An Idle state stops the refresh spinner, shows the invalid-token message and
                // then shows progress.
                setRefreshing(false)
                showError(resources.getString(StringIds.common_error_token_invalide))
                showProgress()
            }
            is RequestState.MessageState -> setRefreshing(false)
            is RequestState.ItemsLoaded -> sendUiAction(DocumentRequestAction.ProductsLoaded(model.items))
        }
    }

    private fun openPdfViewer(uri: String?, type: String?) {
        val intent = Intent(requireContext(), PdfActivity::class.java)
        // Both values go to the PDF activity as string extras under these keys, and either may be
        // null.
        val bundle =
            Bundle().apply {
                putString("uri_Key", uri)
                putString("type_Key", type)
            }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun setRefreshing(loading: Boolean) {
        binding.refreshLayout.isRefreshing = loading
    }

    private fun showRequestedDocumentsDialog() {
        val inflater = layoutInflater
        val dialogView = inflater.inflate(LayoutResources.dialog_document_requested, null, false)

        // Gathers the documents of all loaded requests into one flat list, skipping requests whose
        // document list is null, with no removal of duplicates.
        val requestedDocuments = arrayListOf<RequestDocument>()
        requests.forEach {
            val copy = it.documents ?: return@forEach
            requestedDocuments.addAll(copy.toList())
        }
        val rvReqDocuments = dialogView.findViewById<RecyclerView>(ResourceIds.rv_documents_requested)
        with(rvReqDocuments) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = BindingAdapter(
                bindingInflater = ItemBindingInflater.instance,
                items = requestedDocuments,
                bindItem = DocumentItemBinder.instance
            )
        }

        // The popup fills the screen and is made focusable, so it takes input until the close
        // button dismisses it.
        val popupWindow = PopupWindow(
            dialogView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        popupWindow.isFocusable = true
        val btn_close = dialogView.findViewById<ImageView>(ResourceIds.btn_close)
        btn_close.setOnClickListener {
            dismissPopup(popupWindow, it)
        }

        popupWindow.showAtLocation(dialogView, Gravity.CENTER, 0, 0)
    }

    private fun dismissPopup(popupWindow: PopupWindow, anchorView: View) {
        popupWindow.dismiss()
    }

    /**
     * The translator is scoped to the activity, so it outlives recreation of this fragment and is
     * the same instance for other fragments asking for this class in that activity.
     */
    override fun createTranslator() =
        ViewModelProvider(
            requireActivity(), BaseTranslator.FACTORY
        )[DocumentRequestsTranslator::class.java]

    /**
     * A single stateless instance is reused as the inflater that the base class uses to create
     * this screen's binding.
     */
    private class FragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DocumentRequestsBinding {
        companion object {
            val instance = FragmentBindingInflater()
        }

        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): DocumentRequestsBinding {
            return DocumentRequestsBinding.inflate(
                inflater,
                container,
                attachToParent
            )
        }
    }

    private class ItemBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RequestedDocumentItemBinding {
        companion object {
            val instance = ItemBindingInflater()
        }

        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): RequestedDocumentItemBinding {
            return RequestedDocumentItemBinding.inflate(
                inflater,
                container,
                attachToParent
            )
        }
    }

    /**
     * Fills each row of the requested-documents popup with the document type's name and
     * description; a null type leaves both texts empty.
     */
    private class DocumentItemBinder :
        (BindingViewHolder<RequestedDocumentItemBinding>, RequestDocument, Int) -> Unit {
        companion object {
            val instance = DocumentItemBinder()
        }

        override fun invoke(
            viewHolder: BindingViewHolder<RequestedDocumentItemBinding>,
            item: RequestDocument,
            position: Int
        ) {
            viewHolder.binding.titleText.text = item.type?.name
            viewHolder.binding.detailsText.text = item.type?.description
        }
    }

    /**
     * Runs in doOnNext before observeOn, so it runs on the upload thread; that is why UI updates
     * are posted with runOnUiThread.
     */
    private fun onUploadProgress(
        documentNumber: Int,
        percentageTextView: TextView,
        progressBar: ProgressBar,
        uUploadResponseIds: MutableList<Int>,
        event: UploadEvent<*>,
    ) {
        Logger.debug("[$documentNumber] Upload Progress: $event")
        if (event is UploadEvent.Progress) {
            // Turns the progress fraction into a whole percent by truncation, for example 0.457
            // times 100 is 45.7, which becomes 45.
            val progressPercent = (event.progress * 100).toInt()
            activity?.runOnUiThread {
                updateProgress(
                    percentageTextView,
                    progressPercent,
                    progressBar
                )
            }
        } else if (event is UploadEvent.Success) {
            val response = event.response
            // A success response whose body is null adds no id, so the id list can end up shorter
            // than the number of files uploaded.
            val result = (response as UploadUserDocumentResponse)
            result.body?.let {
                uUploadResponseIds.add(it.id)
            }
        }
    }

    private fun updateProgress(
        percentageTextView: TextView,
        progressPercent: Int,
        progressBar: ProgressBar
    ) {
        percentageTextView.text = "$progressPercent%"
        progressBar.progress = progressPercent
    }

    private fun onUploadError(uploadDialog: AlertDialog, e: Throwable) {
        // Dismissing the dialog is the only recovery. Because the uploads are chained with concat,
        // an error also stops every later upload.
        Logger.error("Upload ERROR: $e")
        uploadDialog.dismiss()
    }

    private fun updateDocumentCounter(
        documentCounter: TextView,
        documentNumber: Int,
        documents: List<RequestDocument>
    ) {
        documentCounter.text = "$documentNumber/${documents.size}"
    }

    private fun showUploadDialog(request: TicketRequest) {
        // Only documents that already have a picked file path are uploaded. The counter and the
        // last-document check both use this filtered list.
        val requestDocuments =
            request.documents?.filter { doc -> doc.filePath != null }
        val alertDialog = AlertDialog.Builder(requireContext())
        val progressView =
            layoutInflater.inflate(LayoutResources.layout_document_upload_progress, null)
        val progressBar = progressView.findViewById<ProgressBar>(ResourceIds.progress_bar_upload)
        val percentageTextView = progressView.findViewById<TextView>(ResourceIds.tv_percentage)
        val documentCounter = progressView.findViewById<TextView>(ResourceIds.tv_progress)
        alertDialog.setView(progressView)

        val uploadDialog = alertDialog.create()
        // The dialog cannot be cancelled by the user; it closes only after the last upload
        // completes or an upload fails.
        uploadDialog.setCancelable(false)
        uploadDialog.show()

        val uploadResponseIds: MutableList<Int> = ArrayList()

        // Shared by all the upload callbacks, it is raised after each upload that is not the last.
        // Example with three files: 1/3 at start, 2/3 after the first completes, 3/3 after the
        // second, and the third's completion closes the dialog.
        var documentNumber = 1
        documentCounter.text = "$documentNumber/${requestDocuments?.size}"
        val uploads = arrayListOf<Observable<out UploadEvent<*>>>()
        requestDocuments?.forEach { doc ->
            val file = File(doc.filePath!!)
            // A document whose type has no id builds no upload, yet it still counts toward the
            // total shown.
            doc.type?.id?.let { id ->
                val upload = AccountApi.instance.uploadUserDocumentWithProgress(file, id)
                    .doOnNext { event ->
                        onUploadProgress(
                            documentNumber,
                            percentageTextView,
                            progressBar,
                            uploadResponseIds,
                            event
                        )
                    }
                    .doOnError {
                        onUploadError(uploadDialog, it)
                    }
                val documentUpload = upload.doOnComplete {
                    // When the whole chain completes, the dialog closes and the ids collected so
                    // far go to the translator with this request, in subscribe below.
                    if (doc != requestDocuments.last()) {
                        documentNumber++
                        activity?.runOnUiThread {
                            updateDocumentCounter(
                                documentCounter,
                                documentNumber,
                                requestDocuments
                            )
                        }
                        Logger.debug("NEXT DOCUMENT")
                    }
                }
                uploads.add(documentUpload)
            }
        }
        // concat subscribes to each upload only after the one before it completes, so files upload
        // one at a time, in list order, on the IO scheduler.
        Observable.concat(uploads).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { Logger.error(it) },
                {
                    uploadDialog.dismiss()
                    submitDocuments(uploadResponseIds, request)
                }
            )
            .addTo(disposables)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves under the same keys restoreState reads, adding the loaded list that launch
        // arguments never carry.
        outState.putParcelableArrayList("KEY_REQUESTS", requests)
        outState.putParcelable("KEY_REQUEST", request)
        outState.putBoolean("KEY_IS_NEW_REQUEST", isNewRequest)
        outState.putInt("KEY_TAB", tab.ordinal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Saved state, when present, takes priority over launch arguments; both are read before
        // the base class builds the view, so the mode flags are set before any override that
        // depends on them runs.
        when (savedInstanceState == null) {
            true -> restoreState(arguments)
            else -> restoreState(savedInstanceState)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DocumentRequestsBinding =
        FragmentBindingInflater.instance

    override val screenTracker get() =
        when (isNewRequest) {
            true -> MenuSection.MENU_SHOP
            false -> MenuSection.MENU_DOCUMENTS
        }

    override val titleRes: Int get() {
        return when (isNewRequest) {
            true -> StringIds.request_documents_title
            false -> StringIds.request_title
        }
    }

    override fun hasToolbar() = isNewRequest

    override fun hasBottomNav() = isNewRequest

    override val isNetworkRequired: Boolean get() = !isNewRequest

    /**
     * Only new-request mode shows the popup listing the requested documents.
     */
    override fun onDataReady() {
        if (isNewRequest) {
            showRequestedDocumentsDialog()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Recorded so that a FileSelected state opens the viewer only while this fragment's menu
        // is visible.
        isMenuVisible = menuVisible
    }

    override val isFullScreen: Boolean = true

    /**
     * Sorts newest first by swapping its arguments. compareValues counts null as smallest, so
     * requests with no creation date sort last.
     */
    private class RequestDateComparator : Comparator<TicketRequest> {
        override fun compare(o1: TicketRequest, o2: TicketRequest): Int =
            compareValues(o2.createdAt, o1.createdAt)
    }

    companion object {
        /**
         * Writes the tab as its ordinal, along with the mode flag and an optional single request.
         * No list is passed, so restoreState starts the list empty until a load or the passed
         * request fills it.
         */
        fun newInstance(
            tab: RequestTab,
            isNewRequest: Boolean = false,
            request: TicketRequest? = null,
        ): DocumentRequestsFragment {
            val bundle =
                Bundle().apply {
                    putInt("KEY_TAB", tab.ordinal)
                    putBoolean("KEY_IS_NEW_REQUEST", isNewRequest)
                    putParcelable("KEY_REQUEST", request)
                }

            return DocumentRequestsFragment().apply {
                arguments = bundle
            }
        }
    }
}
