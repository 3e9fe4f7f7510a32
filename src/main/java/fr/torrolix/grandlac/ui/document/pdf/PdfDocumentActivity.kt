/*
 * Hosts a document capture fragment for one document type and hands the resulting file path back
 * to the caller. The type name, description and uuid come from the launching intent or from saved
 * state, and they are written back under the same keys on save. The translator turns fragment
 * actions into DocumentUi. When render receives FileReady, it sets RESULT_OK with the path and the
 * uuid, then finishes.
 */
package fr.torrolix.grandlac.ui.document.pdf

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseTranslatedFragment
import app.ui.binding.ActivityScanBinding
import document.DocumentAction
import document.DocumentFragment
import document.DocumentUi
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.catp.torrolix.vitalis.R

class PdfDocumentActivity : BaseTranslatedFragment<ActivityScanBinding, DocumentAction, DocumentUi, PdfDocumentTranslator>() {
    /**
     * Shown as the title and passed to the fragment. It stays null when neither bundle carries it.
     */
    private var typeName: String? = null
    private var typeDescription: String? = null
    /**
     * Never displayed; it is only carried through save and restore so it can be returned with the
     * file path.
     */
    private var documentUuid: String? = null

    override val bindingInflater: (LayoutInflater) -> ActivityScanBinding = ActivityScanBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Saved state takes precedence over the launching intent's extras
        savedInstanceState?.let {
            // restoreState returns Unit, so the let result is never null and the intent extras are
            // read only when there is no saved state, even for keys the saved state lacks.
            restoreState(it)
        } ?: restoreState(intent.extras)

        binding.titleText.text = typeName

        // Built from the fields filled just above, so restoreState must run before this
        // transaction.
        if (savedInstanceState == null) supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, DocumentFragment.newInstance(typeName, typeDescription), tag_pdf)
                .addToBackStack(tag_pdf)
                .commit()
    }

    override fun createTranslator(): PdfDocumentTranslator = ViewModelProvider(this, BaseTranslator.FACTORY)[PdfDocumentTranslator::class.java]

    private fun restoreState(bundle: Bundle?) {
        bundle?.run {
            typeName = getString(KEY_DOCUMENT_TYPE_NAME)
            documentUuid = getString(KEY_DOCUMENT_UUID)
            typeDescription = getString(KEY_DOCUMENT_TYPE_DESCRIPTION)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up and back both finish without calling setResult, so the caller gets the
                // default cancelled result.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)

        }
    }

    /**
     * The same keys as the intent extras, so restoreState can read either source.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            putString(KEY_DOCUMENT_TYPE_NAME, typeName)
            putString(KEY_DOCUMENT_UUID, documentUuid)
            putString(KEY_DOCUMENT_TYPE_DESCRIPTION, typeDescription)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun render(ui: DocumentUi) {
        when (ui) {
            is DocumentUi.FileReady -> {

                val intent = Intent().apply {
                    val bundle = Bundle().apply {
                        putString(KEY_DOCUMENT_FILE_PATH, ui.path)
                        putString(KEY_DOCUMENT_UUID, documentUuid)
                    }

                    putExtras(bundle)
                }


                // The result pairs the path from the UI state with this screen's uuid.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    companion object {
        const val KEY_DOCUMENT_TYPE_NAME = "KEY_DOCUMENT_TYPE_NAME"
        const val KEY_DOCUMENT_TYPE_DESCRIPTION = "KEY_DOCUMENT_TYPE_DESCRIPTION"
        const val KEY_DOCUMENT_UUID = "KEY_DOCUMENT_UUID"
        const val KEY_DOCUMENT_FILE_PATH = "KEY_DOCUMENT_FILE_PATH"
        private const val tag_pdf = "PdfDocumentFragment"
    }
}
