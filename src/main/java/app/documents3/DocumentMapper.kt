/*
 * Extension functions that turn backend submission, document and shop-item models into the
 * screen's TicketRequest and RequestDocument types. Status enums are translated one to one, and
 * anything else, including null, falls to an UNDEFINED or UNKNOWN case. A request comes either
 * from a Submission, matched to its shop item by item id, or from a bare ShopItem, whose state is
 * inferred from its documents' statuses. Dates are parsed from strings, with a pattern that
 * depends on the source model.
 */
package app.documents3

import app.ticket.util.parseDate
import fr.torrolix.ticket.common.model.Document
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.DocumentSubmission
import fr.torrolix.ticket.common.model.DocumentSubmissionType
import fr.torrolix.ticket.common.model.Submission
import fr.torrolix.ticket.common.model.SubmissionStatus
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.common.model.products.ShopItem

/**
 * The shop item is optional; when none matched, shopItemName stays null while the other fields
 * still come from the submission.
 */
fun Submission.toRequest(shopItem: ShopItem?) = TicketRequest(
    id = id,
    status = status.toSubmissionState(),
    userId = userId,
    itemId = itemId,
    shopItemName = shopItem?.shopItemName,
    createdAt = createdAt?.parseDate(pattern = "yyyy-MM-dd HH:mm:ss"),
    documents = documents?.toDocumentSubmissions()
)

/**
 * A null status reaches the else branch, so a document without a user document maps to UNDEFINED.
 */
fun DocumentStatus?.toDocumentState() = when(this) {
    DocumentStatus.EXPIRED -> RequestStatus.EXPIRED
    DocumentStatus.VALID -> RequestStatus.VALID
    DocumentStatus.VALIDATING -> RequestStatus.VALIDATING
    DocumentStatus.INVALID -> RequestStatus.INVALID
    DocumentStatus.PENDING -> RequestStatus.PENDING
    DocumentStatus.EMPTY -> RequestStatus.EMPTY
    else -> RequestStatus.UNDEFINED
}

fun SubmissionStatus?.toSubmissionState() = when(this) {
    SubmissionStatus.PENDING -> SubmissionState.PENDING
    SubmissionStatus.PROCESSING -> SubmissionState.PROCESSING
    SubmissionStatus.REJECTED -> SubmissionState.REJECTED
    SubmissionStatus.VALIDATED -> SubmissionState.VALIDATED
    else -> SubmissionState.UNKNOWN
}

/**
 * Checks run in order and the first true one decides the state; past the first check, documents
 * must be non-null because the later checks dereference it with !!.
 */
fun toShopItemState(shopItem: ShopItem) = when {
    shopItem.documents == null -> SubmissionState.UNKNOWN
    shopItem.allDocumentsValid() -> SubmissionState.VALIDATED
    shopItem.hasPendingDocuments() -> SubmissionState.PENDING
    shopItem.hasExpiredOrInvalidDocuments() -> SubmissionState.REJECTED
    else -> SubmissionState.UNKNOWN
}

/**
 * A null list returns false, while an empty list returns true. Otherwise every document's
 * user-document status must be PENDING, VALIDATING or VALID: for example [PENDING, VALID] gives
 * true, but [PENDING, EXPIRED] gives false.
 */
fun ShopItem.hasPendingDocuments(): Boolean = when {
    documents == null -> false
    documents?.isEmpty() == true -> true
    else -> documents?.all {
        val status = it.userDocument?.status
        status == DocumentStatus.PENDING || status == DocumentStatus.VALIDATING || status == DocumentStatus.VALID
    } == true
}

fun ShopItem.allDocumentsValid(): Boolean =
    documents!!.all { it.userDocument?.status == DocumentStatus.VALID }

/**
 * Documents without a user document are skipped, so [EXPIRED, no user document] and
 * [no user document, EXPIRED] both return true.
 */
fun ShopItem.hasExpiredOrInvalidDocuments(): Boolean {
    return documents!!.any {
        // a document without a user document is not counted as expired or invalid
        val userDocument = it.userDocument ?: return@any false
        userDocument.status == DocumentStatus.EXPIRED || userDocument.status == DocumentStatus.INVALID
    }
}

fun ShopItem.hasNoDocuments(): Boolean = documents.isNullOrEmpty()


/**
 * Builds a request for a shop item alone: id, account holder and creation date stay null, and the
 * state is inferred from the documents.
 */
fun ShopItem.toRequestFromShopItem() = TicketRequest(
    id = null,
    status = toShopItemState(this),
    userId = null,
    itemId = shopItemId,
    shopItemName = shopItemName,
    createdAt = null,
    documents = documents?.toDocuments()
)

/**
 * Every field except the type comes from the attached user document, and the expiry uses the
 * 'T'-separated pattern, unlike submission dates.
 */
fun Document.toUiDocument() = RequestDocument(
    id = userDocument?.documentId,
    status = userDocument?.status.toDocumentState(),
    comment = userDocument?.comment,
    name = userDocument?.documentName,
    url = userDocument?.url,
    type = DocumentSubmissionType(
        id = documentTypeId,
        name = documentTypeName,
        description = documentTypeDescription
    ),
    expiresAt = userDocument?.expiresAt?.parseDate(pattern = "yyyy-MM-dd'T'HH:mm:ss"),
    createdAt = null
)

fun DocumentSubmission.toUiSubmission() = RequestDocument(
    id = id,
    status = status.toDocumentState(),
    comment = comment,
    name = label,
    url = url,
    type = type,
    expiresAt = expiresAt?.parseDate(pattern = "yyyy-MM-dd HH:mm:ss"),
    createdAt = createdAt?.parseDate(pattern = "yyyy-MM-dd HH:mm:ss")
)

fun List<DocumentSubmission>.toDocumentSubmissions(): List<RequestDocument> =
    map { it.toUiSubmission() }

fun List<Document>.toDocuments(): List<RequestDocument> =
    map { it.toUiDocument() }

// the shop item of each submission is looked up among the products' shop items
fun List<Submission>.toRequests(
    products: List<ProductType>
): List<TicketRequest> {
    // Each product is searched in turn, and a product without a match resets shopItem to null, so
    // the break is what keeps a found item. With products A (no match) and B (match), the loop
    // stops at B. If nothing matches, the request gets a null shop item.
    return map { submission ->
        var shopItem: ShopItem? = null
        for (product in products) {
            shopItem = product.shopItems?.firstOrNull {
                    subItem -> subItem.shopItemId == submission.itemId }
            if (shopItem?.shopItemId == submission.itemId) break
        }

        submission.toRequest(shopItem)
    }
}
