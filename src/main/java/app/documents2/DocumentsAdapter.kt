/*
 * Binds a list of user documents to row views, showing each document's type name, an optional
 * expiry label and a status text and icon, and reports row taps to a listener. The row's look is
 * driven by DocumentStatus: the bind lambda picks text, background and icon per status, while
 * getStatusColor turns the same status into a tint for the expiry label. The adapter starts with
 * an empty list, so items are supplied later.
 */
package app.documents2

import app.binding.BindingAdapter
import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import fr.catp.torrolix.vitalis.R
import app.ui.binding.ViewHolderUserDocumentBinding
import app.ticket.util.formatDate
import app.ticket.util.parseDate
import app.util.hide
import app.util.show
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.UserDocument

/**
 * The bind lambda runs for each row with the item to show; its second argument is unused.
 */
class DocumentsAdapter(val listener: DocumentSelectListener) : BindingAdapter<UserDocument, ViewHolderUserDocumentBinding>(ViewHolderUserDocumentBinding::inflate, emptyList(),
    { holder, item, _ ->
        with(holder.binding) {

            val context = root.context

            // status is force-unwrapped, so an item with a null status throws here before any view
            // is touched.
            val statusColor = ColorStateList.valueOf(
                getStatusColor(
                    context,
                    item.status!!
                )
            )

            // Setting the listener on every bind replaces the one left by the item this row showed
            // before, so a tap always reports the current item.
            container.setOnClickListener { listener.onDocumentSelected(item) }

            documentTextView.text = item.documentTypeName
            // Only documents with an expiry date show the label, tinted with the status color; for
            // example, an EXPIRED document gets the refused color. Otherwise the label is hidden,
            // so a reused row drops an earlier date.
            item.expiresAt?.let {
                expireTextView.text = "%s %s".format(
                    context.getString(R.string.common_label_expired),
                    it.parseDate()?.formatDate()
                )
                expireTextView.backgroundTintList = statusColor
                expireTextView.show()
            } ?: expireTextView.hide()


            // Each branch sets the label, circle background and icon together; statuses without a
            // branch, such as EMPTY, clear these views.
            when (item.status) {

                DocumentStatus.VALID -> {
                    documentStatusTextView.text = context.getString(R.string.documents_label_status_valid)
                    documentStatusImageView.background =
                        ContextCompat.getDrawable(
                            documentStatusImageView.context,
                            R.drawable.ic_boutique_circle_valid
                        )
                    documentStatusImageView.setImageResource(R.drawable.ic_doc_icon_ok)
                }
                DocumentStatus.INVALID -> {
                    documentStatusTextView.text = context.getString(R.string.documents_label_status_invalid)
                    documentStatusImageView.background =
                        ContextCompat.getDrawable(
                            documentStatusImageView.context,
                            R.drawable.ic_boutique_circle_refused
                        )
                    documentStatusImageView.setImageResource(R.drawable.ic_menu_icon_alerte)
                }
                // Uses the same circle and icon as INVALID; only the label text differs.
                DocumentStatus.EXPIRED -> {
                    documentStatusTextView.text = context.getString(R.string.documents_label_status_expired)
                    documentStatusImageView.background =
                        ContextCompat.getDrawable(
                            documentStatusImageView.context,
                            R.drawable.ic_boutique_circle_refused
                        )
                    documentStatusImageView.setImageResource(R.drawable.ic_menu_icon_alerte)
                }
                DocumentStatus.PENDING, DocumentStatus.VALIDATING -> {
                    documentStatusTextView.text = context.getString(R.string.documents_label_status_pending)
                    documentStatusImageView.background =
                        ContextCompat.getDrawable(
                            documentStatusImageView.context,
                            R.drawable.ic_boutique_circle_attente
                        )
                    documentStatusImageView.setImageResource(R.drawable.animation_doc_info)
                }
                else -> {
                    documentStatusTextView.text = null
                    documentStatusImageView.background = null
                    documentStatusImageView.setImageDrawable(null)
                }
            }
        }
    }
) {
    // Implemented by the adapter's owner to receive the UserDocument of a tapped row.
    interface DocumentSelectListener {
        fun onDocumentSelected(document: UserDocument)
    }

    companion object {
        /**
         * Returns a resolved color value, not a resource id; EMPTY and any unlisted status fall
         * back to document_empty.
         */
        fun getStatusColor(context: Context, status: DocumentStatus): Int {
            val color = when (status) {
                DocumentStatus.PENDING, DocumentStatus.VALIDATING -> {
                    R.color.document_pending
                }
                DocumentStatus.VALID -> {
                    R.color.document_valid
                }
                DocumentStatus.INVALID, DocumentStatus.EXPIRED -> {
                    R.color.document_refused
                }
                DocumentStatus.EMPTY -> R.color.document_empty
                else -> R.color.document_empty
            }
            return ContextCompat.getColor(context, color)
        }
    }
}
