/*
 * The document capture screen hosted by PdfDocumentActivity: shows the document type, lets the user
 * add pages (pictures picked on the device) and makes them one PDF (written plainly) in the cache folder, reported to
 * the activity as a DocumentAction.
 */
package document

import android.graphics.BitmapFactory
import android.graphics.Bitmap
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
import java.io.ByteArrayOutputStream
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
            file.writeBytes(pdf(pages.map { uri ->
                requireContext().contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) } ?: throw IOException("unreadable page $uri")
            }))
            DocumentAction.FileReady(file.absolutePath)
        } catch (e: IOException) {
            DocumentAction.FileFailed(e)
        }
        binding.progressBar.hide()
        (activity as? PdfDocumentActivity)?.addAction(action)
    }

    /** A plain PDF file: catalog, page tree, then per picture a page, its drawing and the picture as JPEG. */
    private fun pdf(pictures: List<Bitmap>): ByteArray {
        val out = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        fun add(vararg parts: ByteArray) {
            offsets += out.size()
            out.write("${offsets.size} 0 obj\n".toByteArray())
            parts.forEach { out.write(it) }
            out.write("\nendobj\n".toByteArray())
        }
        out.write("%PDF-1.4\n".toByteArray())
        add("<< /Type /Catalog /Pages 2 0 R >>".toByteArray())
        add("<< /Type /Pages /Kids [${pictures.indices.joinToString(" ") { "${3 + 3 * it} 0 R" }}] /Count ${pictures.size} >>".toByteArray())
        pictures.forEachIndexed { i, picture ->
            val (w, h) = picture.width to picture.height
            val jpeg = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            val draw = "q $w 0 0 $h 0 0 cm /Im Do Q"
            add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im ${5 + 3 * i} 0 R >> >> /Contents ${4 + 3 * i} 0 R >>".toByteArray())
            add("<< /Length ${draw.length} >>\nstream\n$draw\nendstream".toByteArray())
            add("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n".toByteArray(),
                jpeg, "\nendstream".toByteArray())
        }
        val xref = out.size()
        out.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { out.write("%010d 00000 n \n".format(it).toByteArray()) }
        out.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        return out.toByteArray()
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(AddDocumentItemBinding.inflate(layoutInflater, parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            AddDocumentItemBinding.bind(holder.itemView).addDocumentImage.setImageBitmap(requireContext().contentResolver.openInputStream(pages[position]).use { BitmapFactory.decodeStream(it) })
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
