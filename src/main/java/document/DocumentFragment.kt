/*
 * The document capture screen hosted by PdfDocumentActivity: shows the document type, lets the user
 * add pages (pictures picked on the device) and makes them one PDF in the cache folder, reported to
 * the activity as a DocumentAction.
 */
package document

import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddDocumentItemBinding
import app.ui.binding.PdfPagesBinding
import app.util.hide
import app.util.show
import fr.torrolix.grandlac.ui.document.pdf.PdfDocumentActivity
import java.io.File
import java.io.IOException

class DocumentFragment : Fragment() {
    private lateinit var binding: PdfPagesBinding
    private val pages = mutableListOf<Uri>()

    private val pickPage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            pages.add(uri)
            binding.pagesList.adapter?.notifyItemInserted(pages.size - 1)
            binding.addAttachmentsButton.isEnabled = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PdfPagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvDocumentName.text = arguments?.getString(KEY_NAME)
        binding.tvDocumentDescription.text = arguments?.getString(KEY_DESCRIPTION)
        binding.progressBar.hide()
        binding.pagesList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.pagesList.adapter = PageAdapter()
        binding.addDocumentImage.setOnClickListener { pickPage.launch("image/*") }
        binding.addAttachmentsButton.isEnabled = pages.isNotEmpty()
        binding.addAttachmentsButton.setOnClickListener { makePdf() }
    }

    /** One PDF page per picture, each page the picture's size. */
    private fun makePdf() {
        binding.progressBar.show()
        val action = try {
            val file = File(requireContext().cacheDir, "document-${System.currentTimeMillis()}.pdf")
            val pdf = PdfDocument()
            pages.forEachIndexed { index, uri ->
                val bitmap = requireContext().contentResolver.openInputStream(uri)
                    .use { BitmapFactory.decodeStream(it) } ?: throw IOException("unreadable page $uri")
                val page = pdf.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create())
                page.canvas.drawBitmap(bitmap, 0f, 0f, null)
                pdf.finishPage(page)
            }
            file.outputStream().use { pdf.writeTo(it) }
            pdf.close()
            DocumentAction.FileReady(file.absolutePath)
        } catch (e: IOException) {
            DocumentAction.FileFailed(e)
        }
        binding.progressBar.hide()
        (activity as? PdfDocumentActivity)?.addAction(action)
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(AddDocumentItemBinding.inflate(layoutInflater, parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            AddDocumentItemBinding.bind(holder.itemView).addDocumentImage.setImageURI(pages[position])
        }

        override fun getItemCount(): Int = pages.size
    }

    companion object {
        private const val KEY_NAME = "KEY_DOCUMENT_TYPE_NAME"
        private const val KEY_DESCRIPTION = "KEY_DOCUMENT_TYPE_DESCRIPTION"

        fun newInstance(typeName: String?, typeDescription: String?) = DocumentFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_NAME, typeName)
                putString(KEY_DESCRIPTION, typeDescription)
            }
        }
    }
}
