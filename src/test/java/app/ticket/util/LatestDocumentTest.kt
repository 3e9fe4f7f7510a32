package app.ticket.util

import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.UserDocument
import org.junit.Assert.assertEquals
import org.junit.Test

class LatestDocumentTest {
    private fun doc(id: String, status: DocumentStatus) = UserDocument(documentId = id, status = status)

    @Test
    fun aDocumentToSendAgainWinsOverReviewedAndValidOnes() {
        val latest = listOf(doc("a", DocumentStatus.VALID), doc("b", DocumentStatus.PENDING), doc("c", DocumentStatus.EXPIRED)).getLatestDocument()
        assertEquals("c", latest.documentId)
        assertEquals(DocumentStatus.EXPIRED, latest.documentStatus)
    }

    @Test
    fun aValidDocumentIsPickedWhenAloneAndNoneLeavesTheDefault() {
        assertEquals(DocumentStatus.VALID, listOf(doc("a", DocumentStatus.VALID)).getLatestDocument().documentStatus)
        assertEquals(DocumentStatus.UNDEFINED, emptyList<UserDocument>().getLatestDocument().documentStatus)
    }
}
