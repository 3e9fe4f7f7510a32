/*
 * Feeds a list of TicketRequest items into a RecyclerView and binds each row through
 * RequestViewHolder. The tab, new-request flag, optional shop item request and both listeners are
 * fixed at construction and given to every row. setItems swaps the list but only redraws when
 * forceUpdate is true.
 */
package app.documents.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.documents3.DocumentRequestsFragment
import app.documents3.TicketRequest
import app.res.LayoutResources

class DocumentRequestAdapter(
    val tab: DocumentRequestsFragment.RequestTab,
    val isNewRequest: Boolean,
    val shopItemRequest: TicketRequest?,
    private val parentListener: ItemClickListener,
    private val innerListener: UserDocumentAdapter.DocumentActionListener
) : RecyclerView.Adapter<RequestViewHolder>() {

    /**
     * Replaced wholesale by setItems. getItemCount and onBindViewHolder both read it, so row count
     * and row content always come from the same list.
     */
    private var items: List<TicketRequest> = emptyList()

    interface ItemClickListener {
        fun onItemClick(request: TicketRequest)
    }

    /**
     * With forceUpdate false the list is swapped without telling RecyclerView, so the rows on
     * screen stay as they were until some notify call is made.
     */
    fun setItems(newItems: List<TicketRequest>, forceUpdate: Boolean = false) {
        items = newItems
        if (forceUpdate) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        // Only the TicketRequest changes per position. Every other argument is the same
        // adapter-level value for all rows.
        holder.bind(items[position], tab, isNewRequest, shopItemRequest, parentListener, innerListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself. Passing parent
        // still applies its layout params.
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.container_document_requests_item, parent, false)
        return RequestViewHolder(view)
    }
}
