/*
 * Renders one RequestDocument row: its type name, a status area, an optional expiry badge and the
 * submitted file name. bind picks the status rendering from the document's status combined with
 * whether the request is new. Each show method fills the shared upload container, file label,
 * action button and refusal block, and attaches click handlers that forward to the
 * DocumentActionListener. The expiry and submitted-file views are shown or hidden on every bind.
 * Only the upload state changes data: its delete action clears document.filePath and disables the
 * parent row's upload button.
 */
package app.documents.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.documents3.RequestDocument
import app.documents3.RequestStatus
import app.res.ColorResources
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringIds
import app.ticket.util.formatDate
import app.util2.hide
import app.util2.show
import java.util.Locale

/**
 * Views are looked up by id on each bind rather than cached, so every show method repeats its own
 * findViewById calls.
 */
class UserDocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val defaultButtonBackground = itemView.findViewById<ImageView>(ResourceIds.btnAddDocument).background

    fun bind(
        parentHolder: RequestViewHolder,
        document: RequestDocument,
        newRequest: Boolean,
        listener: UserDocumentAdapter.DocumentActionListener
    ) {
        val context = itemView.context
        val txtDocumentName = itemView.findViewById<TextView>(ResourceIds.txtDocumentName)
        val expireTextView = itemView.findViewById<TextView>(ResourceIds.expireTextView)
        val txtSubmittedFile = itemView.findViewById<TextView>(ResourceIds.txtSubmittedFile)
        val btnAddDocument = itemView.findViewById<ImageView>(ResourceIds.btnAddDocument)
        btnAddDocument.background = defaultButtonBackground
        btnAddDocument.setOnClickListener(null)

        // A null type sets null text, which TextView displays as empty.
        txtDocumentName.text = document.type?.name
        val status = document.status
        // For a new request, INVALID and EXPIRED fall back to the upload state, where a
        // replacement file can be attached. For an existing request they show the status label and
        // refusal comment instead. PENDING and VALIDATING share one display regardless of
        // newRequest. A null or any other status always gets the upload state.
        when (status) {
            RequestStatus.INVALID ->
                if (newRequest) showUploadState(context, parentHolder, document, listener) else showInvalidStatus(context, document, listener)

            RequestStatus.EXPIRED ->
                if (newRequest) showUploadState(context, parentHolder, document, listener) else showExpiredStatus(context, document, listener)

            RequestStatus.PENDING,
            RequestStatus.VALIDATING -> showPendingStatus(context, document, listener)

            RequestStatus.VALID -> showValidStatus(context, document, listener)

            else -> showUploadState(context, parentHolder, document, listener)
        }

        // The badge shows only when expiresAt is set: the label string, then the formatted date,
        // tinted by getStatusColor. For example, an EXPIRED document gets document_refused and a
        // PENDING one gets document_empty. The elvis branch runs only for a null expiresAt.
        document.expiresAt?.let {
            show(expireTextView)
            expireTextView.text = String.format("%s %s", context.getString(StringIds.common_label_expired), it.formatDate())
            expireTextView.backgroundTintList = ColorStateList.valueOf(getStatusColor(context, status))
        } ?: hide(expireTextView)

        val submittedFileName = document.name
        // Shown only for a new request that has a name. For an existing request it stays hidden
        // even when name is set.
        if (newRequest && submittedFileName != null) {
            show(txtSubmittedFile)
            txtSubmittedFile.text = submittedFileName
        } else {
            hide(txtSubmittedFile)
        }

        // Set on every bind, replacing the listener left by whichever document this recycled row
        // showed before.
        txtSubmittedFile.setOnClickListener { onSubmittedFileClick(document, listener, it) }
    }

    /**
     * Shows one of two modes. With no filePath it shows the upload prompt and add icon. With a
     * filePath it shows fileName and a delete icon. The icon and its content description change
     * together, so screen readers announce the action the button will take. The refusal block is
     * always hidden here.
     */
    private fun showUploadState(
        context: Context,
        parentHolder: RequestViewHolder,
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener
    ) {
        val uploadContainer = itemView.findViewById<LinearLayout>(ResourceIds.uploadContainer)
        val layoutRefused = itemView.findViewById<View>(ResourceIds.layoutRefused)
        val txtUploadFileName = itemView.findViewById<TextView>(ResourceIds.txtUploadFileName)
        val btnAddDocument = itemView.findViewById<ImageView>(ResourceIds.btnAddDocument)

        show(uploadContainer)

        // The mode depends on filePath, not fileName; fileName is only the text shown once a path
        // exists.
        if (document.filePath == null) {
            txtUploadFileName.text = context.getString(StringIds.document_label_upload)
            btnAddDocument.setImageResource(DrawableIds.ic_doc_add_3)
            btnAddDocument.contentDescription = context.getString(StringIds.voiceover_add_document)
        } else {
            txtUploadFileName.text = document.fileName
            btnAddDocument.setImageResource(DrawableIds.ic_doc_bt_delete)
            btnAddDocument.contentDescription = context.getString(StringIds.voiceover_delete_document)
        }

        // Tapping the name opens the file only when filePath is set. In the prompt state the tap
        // does nothing.
        txtUploadFileName.setOnClickListener { onUploadedFileClick(document, listener, it) }

        // The handler checks filePath at tap time. So after a delete, the next tap on the same
        // button goes to onAddDocumentClick.
        btnAddDocument.setOnClickListener {
            onUploadButtonClick(document, listener, btnAddDocument, context, txtUploadFileName, parentHolder, it)
        }

        hide(layoutRefused)
    }

    /**
     * INVALID and EXPIRED share the refused color and VALID gets the valid color. Everything else
     * gets the empty color, including null, PENDING and VALIDATING. The color is resolved through
     * ContextCompat so the lookup works across API levels.
     */
    private fun getStatusColor(context: Context, status: RequestStatus?): Int {
        val colorRes = when (status) {
            RequestStatus.INVALID,
            RequestStatus.EXPIRED -> ColorResources.document_refused
            RequestStatus.VALID -> ColorResources.document_valid
            else -> ColorResources.document_empty
        }
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Sets the pending circle as the button background and the info drawable as its image. The
     * label is the pending status string with its first letter capitalized. Tapping the label
     * reports the document through onDocumentClick.
     */
    private fun showPendingStatus(
        context: Context,
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener
    ) {
        val uploadContainer = itemView.findViewById<LinearLayout>(ResourceIds.uploadContainer)
        val layoutRefused = itemView.findViewById<View>(ResourceIds.layoutRefused)
        val txtUploadFileName = itemView.findViewById<TextView>(ResourceIds.txtUploadFileName)
        val btnAddDocument = itemView.findViewById<ImageView>(ResourceIds.btnAddDocument)

        show(uploadContainer)
        txtUploadFileName.text = capitalize(context.getString(StringIds.documents_label_status_pending))
        btnAddDocument.background = ContextCompat.getDrawable(btnAddDocument.context, DrawableIds.ic_boutique_circle_attente)
        btnAddDocument.setImageResource(DrawableIds.animation_doc_info)

        hide(layoutRefused)
        txtUploadFileName.setOnClickListener { onPendingNameClick(document, listener, it) }
    }

    /**
     * Changes only the first character, and only when it is lowercase. Locale.ROOT keeps the
     * result independent of the device locale. For example, "pending" becomes "Pending", while
     * "Valid" and "" are returned unchanged.
     */
    private fun capitalize(input: String): String {
        return if (input.isNotEmpty() && input[0].isLowerCase()) {
            input[0].titlecase(Locale.ROOT) + input.substring(1)
        } else {
            input
        }
    }

    /**
     * Same layout as the pending state, but with the valid label, the valid circle background and
     * the OK icon.
     */
    private fun showValidStatus(
        context: Context,
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener
    ) {
        val uploadContainer = itemView.findViewById<LinearLayout>(ResourceIds.uploadContainer)
        val layoutRefused = itemView.findViewById<View>(ResourceIds.layoutRefused)
        val txtUploadFileName = itemView.findViewById<TextView>(ResourceIds.txtUploadFileName)
        val btnAddDocument = itemView.findViewById<ImageView>(ResourceIds.btnAddDocument)

        show(uploadContainer)

        txtUploadFileName.text = capitalize(context.getString(StringIds.documents_label_status_valid))
        btnAddDocument.background = ContextCompat.getDrawable(btnAddDocument.context, DrawableIds.ic_boutique_circle_valid)
        btnAddDocument.setImageResource(DrawableIds.ic_doc_icon_ok)

        hide(layoutRefused)
        txtUploadFileName.setOnClickListener { onValidNameClick(document, listener, it) }
    }

    /**
     * Shows the invalid label over the refused background with the alert icon. The refusal block
     * appears only when comment is non-empty and then carries that comment. Otherwise it is
     * hidden, so a recycled row does not keep another document's reason.
     */
    private fun showInvalidStatus(
        context: Context,
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener
    ) {
        val uploadContainer = itemView.findViewById<LinearLayout>(ResourceIds.uploadContainer)
        val txtUploadFileName = itemView.findViewById<TextView>(ResourceIds.txtUploadFileName)
        val btnAddDocument = itemView.findViewById<ImageView>(ResourceIds.btnAddDocument)
        val txtMotifRefused = itemView.findViewById<TextView>(ResourceIds.txtMotifRefused)
        val layoutRefused = itemView.findViewById<View>(ResourceIds.layoutRefused)

        show(uploadContainer)

        txtUploadFileName.text = capitalize(context.getString(StringIds.documents_label_status_invalid))
        btnAddDocument.background = ContextCompat.getDrawable(btnAddDocument.context, DrawableIds.ic_boutique_circle_refused)
        btnAddDocument.setImageResource(DrawableIds.ic_menu_icon_alerte)

        txtUploadFileName.setOnClickListener { onInvalidNameClick(document, listener, it) }

        if (!document.comment.isNullOrEmpty()) {
            show(layoutRefused)
            txtMotifRefused.text = document.comment
        } else {
            hide(layoutRefused)
        }
    }

    /**
     * Identical to the invalid state except for the expired label text. The refused background,
     * the alert icon and the comment handling are all shared.
     */
    private fun showExpiredStatus(
        context: Context,
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener
    ) {
        val uploadContainer = itemView.findViewById<LinearLayout>(ResourceIds.uploadContainer)
        val txtUploadFileName = itemView.findViewById<TextView>(ResourceIds.txtUploadFileName)
        val btnAddDocument = itemView.findViewById<ImageView>(ResourceIds.btnAddDocument)
        val txtMotifRefused = itemView.findViewById<TextView>(ResourceIds.txtMotifRefused)
        val layoutRefused = itemView.findViewById<View>(ResourceIds.layoutRefused)

        show(uploadContainer)

        txtUploadFileName.text = capitalize(context.getString(StringIds.documents_label_status_expired))
        btnAddDocument.background = ContextCompat.getDrawable(btnAddDocument.context, DrawableIds.ic_boutique_circle_refused)
        btnAddDocument.setImageResource(DrawableIds.ic_menu_icon_alerte)

        txtUploadFileName.setOnClickListener { onRefusedNameClick(document, listener, it) }

        if (!document.comment.isNullOrEmpty()) {
            show(layoutRefused)
            txtMotifRefused.text = document.comment
        } else {
            hide(layoutRefused)
        }
    }

    /**
     * Passes the path and the possibly null type name to onDocumentView. With a null filePath
     * nothing is reported.
     */
    private fun onUploadedFileClick(
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener,
        view: View
    ) {
        document.filePath?.let {
            listener.onDocumentView(it, document.type?.name)
        }
    }

    /**
     * With no file attached, this only asks the listener to start adding one and leaves the
     * document unchanged.
     */
    private fun onUploadButtonClick(
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener,
        button: ImageView,
        context: Context,
        textView: TextView,
        parentHolder: RequestViewHolder,
        view: View
    ) {
        if (document.filePath == null) {
            listener.onAddDocumentClick(document)
        } else {
            // With a file attached, the button removes it and blocks submitting until a new one is added
            button.setImageResource(DrawableIds.ic_doc_add_3)
            button.contentDescription = context.getString(StringIds.voiceover_add_document)
            // Clearing filePath changes the RequestDocument itself, so any later bind of it
            // renders the upload prompt again.
            document.filePath = null
            textView.text = context.getString(StringIds.document_label_upload)
            // Disables the upload button of the enclosing request row. No code in this class sets
            // it back to enabled.
            parentHolder.uploadButton.isEnabled = false
        }
    }

    private fun onSubmittedFileClick(
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener,
        view: View
    ) {
        listener.onDocumentClick(document)
    }

    /**
     * The status-label handlers and the submitted-file handler all forward to onDocumentClick. The
     * listener therefore cannot tell from the call alone which label was tapped.
     */
    private fun onRefusedNameClick(
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener,
        view: View
    ) {
        listener.onDocumentClick(document)
    }

    private fun onPendingNameClick(
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener,
        view: View
    ) {
        listener.onDocumentClick(document)
    }

    private fun onValidNameClick(
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener,
        view: View
    ) {
        listener.onDocumentClick(document)
    }

    private fun onInvalidNameClick(
        document: RequestDocument,
        listener: UserDocumentAdapter.DocumentActionListener,
        view: View
    ) {
        listener.onDocumentClick(document)
    }
}
