/*
 * Shows the documents of one request row in a nested RecyclerView, binding each document through
 * UserDocumentViewHolder. The owning RequestViewHolder, the new-request flag and the listener are
 * fixed at construction and handed to every document row. This lets a document row reach back to
 * its parent row, for example to disable its upload button. setDocuments replaces the list and
 * redraws only when notify is true.
 */
package app.documents.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.documents3.RequestDocument
import app.res.LayoutResources

class UserDocumentAdapter(
    private val parentHolder: RequestViewHolder,
    private val isNewRequest: Boolean,
    private val listener: DocumentActionListener
) : RecyclerView.Adapter<UserDocumentViewHolder>() {

    private var documents: List<RequestDocument> = emptyList()

    fun setDocuments(newItems: List<RequestDocument>, notify: Boolean = false) {
        documents = newItems
        if (notify) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = documents.size

    /**
     * Raised by document rows. onAddDocumentClick fires when the add button is tapped with no file
     * attached. onDocumentClick fires from status labels and the submitted file name.
     * onDocumentView receives the attached file path and the document type name.
     */
    interface DocumentActionListener {
        fun onAddDocumentClick(document: RequestDocument)
        fun onDocumentClick(document: RequestDocument)
        fun onDocumentView(fileURL: String?, documentName: String?)
    }

    override fun onBindViewHolder(holder: UserDocumentViewHolder, position: Int) {
        holder.bind(parentHolder, documents[position], isNewRequest, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDocumentViewHolder {
        return UserDocumentViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutResources.container_user_document, parent, false)
        )
    }
}
