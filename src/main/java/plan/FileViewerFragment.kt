/*
 * Shows one local file full screen and picks a viewer from the file's extension. A caller builds
 * the fragment with newInstance, which stores the path in the arguments. onCreate turns that path
 * into a File. onViewCreated then sends png and jpg files to the image view and pdf files to the
 * PDF view, switching the view switcher to the matching child, and posts UnsupportedState for
 * anything else. The translator is shared with the activity, but incoming plan states are ignored.
 */
package plan

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.barteksc.pdfviewer.util.FitPolicy

import androidx.lifecycle.ViewModelProvider

import app.ui.base.TranslatedFragment

import com.davemorrissey.labs.subscaleview.ImageSource

import app.ui.binding2.TransportMapViewerBinding as FragmentTransportMapViewerBinding

import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.plan.PlanTranslator

import java.io.File

import app.util.hide
import app.util.show

class FileViewerFragment :
    TranslatedFragment<FragmentTransportMapViewerBinding, FileViewState, PlanState, PlanTranslator>() {

    companion object {
        private const val FILE = "file_path"

        fun newInstance(uri: String): FileViewerFragment {
            val fragment = FileViewerFragment()
            val bundle = Bundle()
            bundle.putString(FILE, uri)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var file: File

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentTransportMapViewerBinding {
        return FragmentTransportMapViewerBinding::inflate
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            file = File(it.getString(FILE))
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // isInitialized covers the case where no arguments were passed, so file was never set. A
        // missing path or a directory also ends as UnsupportedState.
        if (this::file.isInitialized && file.isFile) {
            // Lowercasing makes "MAP.JPG" match "jpg". "jpeg" and any other extension fall through
            // to the else branch.
            val ext = file.extension.lowercase()
            when (ext) {
                "png", "jpg" -> {
                    showImage(file)
                }
                "pdf" -> {
                    showPdf(file)
                }
                else -> {
                    postAction(FileViewState.UnsupportedState())
                }
            }
        } else {
            postAction(FileViewState.UnsupportedState())
        }
    }

    private fun showImage(file: File) {
        // Child 1 of the switcher holds the image view and child 0 the PDF view. The spinner is
        // hidden right away here, while for PDFs it stays visible until the first progress report.
        binding.swvMap.displayedChild = 1
        binding.progressbarFileLoading.hide()
        // The file is passed as a file URI string, which is then parsed back into a Uri.
        binding.photoMap.setImage(ImageSource.uri(Uri.parse(file.toURI().toString())))
    }

    private fun showPdf(file: File) {
        binding.swvMap.displayedChild = 0
        binding.progressbarFileLoading.show()
        // The spinner stays shown until the progress lambda given here first calls onLoadProgress,
        // or until the file fails to load.
        binding.pdfMap.fromFile(file)
            .onLoad { progress -> onLoadProgress(progress) }
            .onError { binding.progressbarFileLoading.hide() }
            .swipeHorizontal(false)
            .scrollHandle(null)
            .pageFitPolicy(FitPolicy.BOTH)
            .load()
    }

    /**
     * The page value is ignored, so any progress report hides the spinner.
     */
    private fun onLoadProgress(page: Int) {
        binding.progressbarFileLoading.hide()
    }

    override fun createTranslator(): PlanTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.factory)[PlanTranslator::class.java]

    /**
     * The content depends only on the file argument, so PlanState updates change nothing here.
     */
    override fun render2(ui: PlanState) {
        // NO OP
    }
}
