/*
 * Displays a local file whose path is passed in: a PDF in pdfView, or a JPG or PNG in imageView,
 * with the switcher choosing which one is shown. newInstance stores the path in the arguments, and
 * onViewCreated reads it back, checks that it names a regular file and picks a branch by the
 * lowercased extension. For a PDF the spinner stays visible until the lambda given to awe calls
 * hideLoading, and the lambda given to awd deletes the file through deleteFileOnError.
 */
package app.pdfviewer

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseTranslatorFragment
import com.davemorrissey.labs.subscaleview.ImageSource
import app.ui.binding.PdfFragmentBinding as FragmentPdfBinding
import fr.torrolix.grandlac.ui.document.pdfviewer.PdfTranslator
import java.io.File
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

class PdfViewerFragment : BaseTranslatorFragment<FragmentPdfBinding, Any, PdfViewerUi, PdfTranslator>() {

    companion object {
        private const val URI_Key = "URI_Key"

        fun newInstance(path: String) = PdfViewerFragment().apply {
            val args = Bundle()
            args.putString(URI_Key, path)
            arguments = args
        }

        /**
         * Both helpers ignore their second argument and are only reached from the lambdas built in
         * showPdf.
         */
        private fun hideLoading(pdfViewerFragment: PdfViewerFragment, int: Int) {
            pdfViewerFragment.binding.loadingProgress.visibility = View.GONE
        }

        private fun deleteFileOnError(file: File, throwable: Throwable) {

            if (file.exists()) file.delete()

        }
    }

    override val bindingInflater = PdfBindingInflater

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing or the path is not a regular file, the method returns without
        // touching the switcher or the spinner.
        val path = arguments?.getString(URI_Key)
        if (path != null) {
            val file = File(path)
            // vérifie que le fichier existe et est bien un fichier
            if (!file.isFile) return


            val fileExt = file.extension

            // Only pdf, jpg and png are handled, so any other extension, jpeg included, shows
            // nothing.
            when (fileExt.lowercase()) {
                "pdf" -> showPdf(file)
                "jpg", "png" -> showImage(file)
            }
        }
    }

    private fun showImage(file: File) {
        binding.switcher.displayedChild = 1
        binding.loadingProgress.visibility = View.GONE
        // The File is turned into a file URI string and parsed back into a Uri so that
        // ImageSource.uri can load it.
        binding.imageView.setImage(ImageSource.uri(Uri.parse(file.toURI().toString())))
    }

    private fun showPdf(file: File) {
        binding.switcher.displayedChild = 0
        binding.loadingProgress.visibility = View.VISIBLE
        binding.pdfView.fromFile(file)
                .onLoad { hideLoading(this, it) }
                .onError {
                    deleteFileOnError(file, it)
                    binding.loadingProgress.visibility = View.GONE
                }
                .swipeHorizontal(false)
                .scrollHandle(DefaultScrollHandle(context))
                .spacing(10)
                .load()
    }

    override fun createTranslator(): PdfTranslator {
        // The translator is scoped to the activity, so fragments of the same activity share one
        // PdfTranslator and it outlives this fragment.
        return ViewModelProvider(requireActivity(), fr.torrolix.grandlac.ui.base.BaseTranslator.FACTORY).get(PdfTranslator::class.java)
    }

    override fun onUiModel(uiModel: PdfViewerUi) {

    }
}
