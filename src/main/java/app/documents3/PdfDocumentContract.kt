/*
 * Activity result contract that opens PdfDocumentActivity for one RequestDocument, passing its
 * type name, description and UUID as extras. It then reads the chosen file path and the UUID back
 * from the returned intent.
 */
package app.documents3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import fr.torrolix.grandlac.ui.document.pdf.PdfDocumentActivity

class PdfDocumentContract : ActivityResultContract<RequestDocument, AddPdfDocumentResult>() {
    override fun createIntent(context: Context, input: RequestDocument): Intent =
        Intent(context, PdfDocumentActivity::class.java).apply {
            putExtras(
                Bundle().apply {
                    putString("KEY_DOCUMENT_TYPE_NAME", input.type?.name)
                    putString(
                        "KEY_DOCUMENT_TYPE_DESCRIPTION",
                        input.type?.description
                    )
                    putString("KEY_DOCUMENT_UUID", input.uuid)
                }
            )
        }

    /**
     * Both values come only from the returned intent's extras, so a null intent yields an
     * AddPdfDocumentResult with a null path and a null UUID.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): AddPdfDocumentResult {
        val uri = intent?.getStringExtra("KEY_DOCUMENT_FILE_PATH")
        val uuid = intent?.getStringExtra("KEY_DOCUMENT_UUID")
        return AddPdfDocumentResult(uri, uuid)
    }

}
