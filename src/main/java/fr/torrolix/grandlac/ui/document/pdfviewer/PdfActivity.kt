/*
 * Shows a file in PdfViewerFragment, using the path in URI_KEY and the title in TYPE_KEY. An
 * optional "open with" menu item, enabled by a boolean extra, passes the same file to another app
 * through FileProvider and a chooser. The translator and render are empty, so every behaviour is
 * driven by intent extras and menu taps.
 */
package fr.torrolix.grandlac.ui.document.pdfviewer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseTranslatedFragment
import app.ui.binding.PdfActivityBinding as ActivityPdfBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import logging.Logger
import app.pdfviewer.PdfViewerFragment
import app.pdfviewer.PdfViewerUi
import fr.catp.torrolix.vitalis.R
import java.io.File
import java.util.Locale

class PdfActivity : BaseTranslatedFragment<ActivityPdfBinding, Any, PdfViewerUi, PdfTranslator>() {
    override val bindingInflater: (LayoutInflater) -> ActivityPdfBinding = ActivityPdfBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbar.title = intent.getStringExtra(TYPE_KEY)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, PdfViewerFragment.newInstance(intent.getStringExtra(URI_KEY)!!), tag_pdf)
                .commit()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_pdf, menu)
        // A missing extra defaults to false, so the item stays hidden unless the launcher asks for
        // it.
        menu.findItem(R.id.open_with)?.isVisible = intent.getBooleanExtra("open_with", false) == true
        return true
    }

    private fun openWithExternalApp(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The read grant lets the receiving app open the content URI without file access of its
        // own.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        val uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
        // Unknown extensions fall back to PDF
        var mime = "application/pdf"
        // The match uses the lowercased extension. For example, "Scan.JPG" becomes "jpg" and maps
        // to image/jpeg, while "jpeg" is not listed and falls back to PDF.
        when (file.extension.lowercase(Locale.ROOT)) {
            "pdf" -> mime = "application/pdf"
            "png" -> mime = "image/png"
            "jpg" -> mime = "image/jpeg"
        }
        intent.setDataAndType(uri, mime)

        try {
            startActivity(Intent.createChooser(intent, ""))
        } catch (e: ActivityNotFoundException) {
            Logger.instance.log(e)
        }
    }

    override fun createTranslator(): PdfTranslator = ViewModelProvider(this, BaseTranslator.FACTORY)[PdfTranslator::class.java]

    override fun render(ui: PdfViewerUi) {
        // This screen has no UI state to render
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.open_with -> {
                // The URI_KEY value that the viewer received is used here as a local file path.
                openWithExternalApp(File(intent.getStringExtra(URI_KEY)))
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val TYPE_KEY = "type_Key"
        const val URI_KEY = "uri_Key"
        private const val tag_pdf = "PdfFragment"
    }
}
