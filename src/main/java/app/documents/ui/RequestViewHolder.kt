/*
 * Binds one document request row: a status icon and colour, a number or new-request title, a
 * collapsible details area, the optional product title, an upload button and a nested list of the
 * request's documents. bind sets all of these in one pass each time the row is reused, so every
 * view state it touches is reset for the new request. toggleDetails flips the details area and the
 * arrow on tap. The status helpers pick the drawables, and the validity helpers decide whether
 * upload is enabled.
 */
package app.documents.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorResolver
import app.documents3.DocumentRequestsFragment
import app.documents3.RequestDocument
import app.documents3.RequestStatus
import app.documents3.SubmissionState
import app.documents3.TicketRequest
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringIds
import app.ticket.util.toggle
import app.util2.hide
import app.util2.show

/**
 * Views are looked up once per holder and reused for every request bound to it.
 */
class RequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val statusIcon: ImageView = itemView.findViewById(ResourceIds.imgProductStatus)
    val drawerArrow: ImageView = itemView.findViewById(ResourceIds.btnDrawerArrow)
    val requestText: TextView = itemView.findViewById(ResourceIds.requestText)
    val productTitleText: TextView = itemView.findViewById(ResourceIds.productTitleTextView)
    val itemDetails: View = itemView.findViewById(ResourceIds.itemDetails)
    val topContainer: View = itemView.findViewById(ResourceIds.topContainer)
    val documentsList: RecyclerView = itemView.findViewById(ResourceIds.rvRequiredDocuments)
    val uploadButton: Button = itemView.findViewById(ResourceIds.btnUpload)

    fun bind(
        request: TicketRequest,
        tab: DocumentRequestsFragment.RequestTab,
        isNewRequest: Boolean,
        parentRequest: TicketRequest?,
        requestListener: DocumentRequestAdapter.ItemClickListener,
        documentListener: UserDocumentAdapter.DocumentActionListener
    ) {

        val status = request.status

        // status must be non-null, since the !! throws otherwise. The background takes the
        // coloured circle and the image takes the icon on top, both chosen from the same status.
        statusIcon.background = ColorResolver.getDrawable(statusIcon.context, getStatusIconRes(status!!))
        statusIcon.setImageResource(getStatusDrawableRes(status))

        val requestId = request.id
        // A known id shows as N° followed by the id, so id 42 gives N°42. A new request, or one
        // with a missing or empty id, falls back to the new-request title.
        requestText.text = if (!requestId.isNullOrEmpty() && !isNewRequest) {
            String.format("N°%s", requestId)
        } else {
            itemView.context.getString(StringIds.new_request_title)
        }

        // Top-level requests get a collapsible header. A request shown under a parent always shows
        // its details, with no arrow and no tap handler. The listener is cleared so a recycled row
        // keeps no earlier handler.
        if (parentRequest == null) {
            // Rotation is reset before the PAST case adds 180, so a recycled row keeps no arrow
            // angle from earlier toggles. CURRENT starts expanded with the arrow at 0, and PAST
            // starts collapsed with it at 180.
            drawerArrow.rotation = 0f
            when (tab) {
                DocumentRequestsFragment.RequestTab.CURRENT -> {
                    show(itemDetails)
                }

                DocumentRequestsFragment.RequestTab.PAST -> {
                    drawerArrow.rotation += 180
                    hide(itemDetails)
                }

                else -> {}
            }
            show(drawerArrow)
            topContainer.setOnClickListener { toggleDetails(it) }
        } else {
            hide(drawerArrow)
            show(itemDetails)
            topContainer.setOnClickListener(null)
        }

        val productName = request.shopItemName
        if (productName == null) {
            hide(productTitleText)
        } else {
            show(productTitleText)
            productTitleText.text = productName
        }

        val isAllDocValid = areAllDocumentsValid(request)
        // Upload is offered only for new requests whose status is REJECTED or UNKNOWN. Every other
        // case hides it.
        when (status) {
            SubmissionState.REJECTED, SubmissionState.UNKNOWN -> {
                if (isNewRequest) {
                    show(uploadButton)
                } else {
                    hide(uploadButton)
                }
            }

            else -> {
                hide(uploadButton)
            }
        }

        // The enabled state follows document validity even while the button is hidden. The click
        // disables the button before notifying the listener, so further taps do nothing until bind
        // runs again.
        uploadButton.isEnabled = isAllDocValid
        uploadButton.setOnClickListener {
            uploadButton.isEnabled = false
            requestListener.onItemClick(request)
        }

        // With no documents the list is left with no adapter. Otherwise a fresh
        // adapter is built on every bind and given this holder and the new-request flag.
        documentsList.adapter = null
        request.documents?.let { documents ->
            val userDocumentAdapter = UserDocumentAdapter(this, isNewRequest, documentListener)
            userDocumentAdapter.setDocuments(documents)
            documentsList.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            documentsList.adapter = userDocumentAdapter
        }
    }

    fun toggleDetails(view: View) {
        // Each tap adds 180 degrees, so the arrow alternates between two directions while the
        // stored angle keeps growing (0, 180, 360 and so on).
        drawerArrow.rotation += 180
        itemDetails.toggle()
    }

    /**
     * Both status mappers group PENDING with PROCESSING and send any other status, UNKNOWN
     * included, to a neutral default.
     */
    fun getStatusIconRes(status: SubmissionState): Int {
        return when (status) {
            SubmissionState.REJECTED -> DrawableIds.ic_boutique_circle_refused
            SubmissionState.VALIDATED -> DrawableIds.ic_boutique_circle_valid
            SubmissionState.PENDING,
            SubmissionState.PROCESSING -> DrawableIds.ic_boutique_circle_attente

            else -> DrawableIds.ic_boutique_circle_black
        }
    }

    fun getStatusDrawableRes(status: SubmissionState): Int {
        return when (status) {
            SubmissionState.REJECTED -> DrawableIds.ic_menu_icon_alerte
            SubmissionState.VALIDATED -> DrawableIds.ic_doc_icon_ok
            SubmissionState.PENDING,
            SubmissionState.PROCESSING -> DrawableIds.animation_doc_info

            else -> DrawableIds.ic_doc_icon_vide
        }
    }

    /**
     * A document with no id counts only if a file is attached. A document with an id counts when
     * it is pending, validating or valid. If it is empty, expired, invalid or undefined, it needs
     * a file. Any other status fails.
     */
    fun isDocumentValid(requiredDocument: RequestDocument): Boolean {
        if (requiredDocument.id.isNullOrBlank()) {
            return !requiredDocument.filePath.isNullOrBlank()
        }
        return when (requiredDocument.status) {
            RequestStatus.EMPTY, RequestStatus.EXPIRED,
            RequestStatus.INVALID, RequestStatus.UNDEFINED -> {
                !requiredDocument.filePath.isNullOrBlank()
            }

            RequestStatus.PENDING, RequestStatus.VALIDATING,
            RequestStatus.VALID -> true

            else -> false
        }
    }

    /**
     * A missing documents list gives false. For example, take two documents, both VALID and
     * neither with a file path: findLast finds nothing, so the result is false even though each
     * passes isDocumentValid.
     */
    fun areAllDocumentsValid(request: TicketRequest): Boolean {
        val requiredDocuments = request.documents ?: return false
        // At least one document must carry a file before the list can be valid
        requiredDocuments.findLast { !it.filePath.isNullOrBlank() } ?: return false
        return requiredDocuments.all { isDocumentValid(it) }
    }

}
