/*
 * Lists the plan lines as rows and handles each row's download and open requests. When render
 * receives PlanLinesLoaded, it either fills the list or switches to the empty page. The last list
 * is kept so that onViewStateRestored can rebuild the adapter. Both row actions first ask for the
 * write storage permission through RxPermissions and add the subscription to disposables. Download
 * then fetches the file through launchWithProgress while the row shows a spinner. Open posts
 * DownloadedState for an already cached copy.
 */
package plan

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.itinerary.ui.PlanLineAdapter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.base.TranslatedFragment

import app.ui.binding2.PlansLineListBinding as FragmentPlansLineListBinding
import app.ui.binding2.ViewPlansLineItemBinding

import app.ticket.util.FileDownloader
import app.ticket.util.executeAsyncTask

import fr.torrolix.catp.repo.model.PlanLine
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.plan.PlanTranslator
import fr.catp.torrolix.vitalis.R

import java.io.File

import logging.Logger

import io.reactivex.rxkotlin.addTo

import app.ui.BindingViewHolder

import app.util.LocalStorage
import app.util.cachedFileForLine
import app.util.describePlanLine
import app.util.hide
import app.util.makeInvisible
import app.util.show
import app.util.showSnackbar

import com.tbruyelle.rxpermissions2.RxPermissions

class PlanLineFragment : TranslatedFragment<FragmentPlansLineListBinding, FileViewState, PlanState, PlanTranslator>(),
    PlanLineActions {

    companion object {
        fun newInstance(): PlanLineFragment {
            return PlanLineFragment()
        }
    }

    private lateinit var planLinesAdapter: PlanLineAdapter
    /**
     * This is null until the first PlanLinesLoaded arrives. After that, an empty list means the
     * empty page was shown. onViewStateRestored uses this value to choose the switcher child.
     */
    private var planLines: List<PlanLine>? = null

    override fun createTranslator(): PlanTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.factory).get(PlanTranslator::class.java)

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlansLineListBinding {
        return FragmentPlansLineListBinding::inflate
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.recyclerPlansLine.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        // LoadingState is posted once the list is set up. The lines themselves only appear when
        // render receives PlanLinesLoaded.
        postAction(FileViewState.LoadingState())
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // If no list has arrived yet (null), nothing changes. A non-empty list shows child 0 with
        // a fresh adapter, and an empty list shows child 1.
        planLines?.let {
            if (it.isNotEmpty()) {
                binding.switcher.displayedChild = 0
                showPlanLines(it)
            } else {
                binding.switcher.displayedChild = 1
            }
        }
    }

    /**
     * Each tap starts a new permission request and tracks it in disposables. Nothing happens while
     * the fragment has no activity.
     */
    override fun download(lineMapFile: PlanLine, viewHolder: BindingViewHolder<ViewPlansLineItemBinding>) {
        activity?.let { act ->
            RxPermissions(act).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { isAccepted ->
                    onDownloadPermissionResult(lineMapFile, viewHolder, isAccepted)
                }.addTo(disposables)
        }
    }

    /**
     * Open asks for the same write permission before it looks up the cached copy.
     */
    override fun open(lineMapFile: PlanLine) {
        activity?.let { act ->
            RxPermissions(act).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { isAccepted ->
                    onOpenPermissionResult(lineMapFile, isAccepted)
                }.addTo(disposables)
        }
    }

    private fun onDownloadPermissionResult(lineMapFile: PlanLine, viewHolder: BindingViewHolder<ViewPlansLineItemBinding>, isAccepted: Boolean) {
        if (isAccepted) {
            downloadWithGrantedPermission(lineMapFile, viewHolder)
        } else {
            view?.let { showSnackbar(it, R.string._common_alert_permissions_plans) }
        }
    }

    private fun onOpenPermissionResult(lineMapFile: PlanLine, isAccepted: Boolean) {
        if (isAccepted) {
            // If the permission is refused, or no cached file exists for the line, the tap does
            // nothing. Unlike download, no snackbar is shown.
            cachedFileForLine(lineMapFile)?.let { file ->
                showDownloadedFile(file)
            }
        }
    }

    private fun downloadWithGrantedPermission(line: PlanLine, viewHolder: BindingViewHolder<ViewPlansLineItemBinding>) {
        // The destination path is built from the line's checksum and from describePlanLine(line).
        val dest = LocalStorage.getExternalFileInFolder(line.checksum, describePlanLine(line))
        val url = line.url
        // A line without a URL never shows the spinner and goes straight to the failure snackbar.
        if (url != null) {
            val progressBar = viewHolder.binding.progressBar
            progressBar.show()
            // The file is returned only when it was written and can be read
            lifecycleScope.executeAsyncTask<Unit, File?>(doInBackground = {
                try {
                    FileDownloader.download(
                        url,
                        dest
                    )
                    // A download that finishes without error but leaves no readable file still
                    // counts as a failure.
                    if (dest.isFile && dest.canRead()) {
                        dest
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // Exceptions are logged and turned into a null result, so they reach the
                    // completion block as a failure.
                    Logger.error(e)
                    null
                }
            }) { result ->
                progressBar.makeInvisible()
                // The completion block runs for both outcomes and hides the spinner before
                // branching.
                if (result != null) {
                    // On success, the row swaps its download icon for the downloaded group. The
                    // file itself is not opened.
                    viewHolder.binding.planDownloadIcon.hide()
                    viewHolder.binding.group.show()
                } else {
                    view?.let { showSnackbar(it, R.string.download_failed_label) }
                }
            }
        } else {
            view?.let { showSnackbar(it, R.string.download_failed_label) }
        }
    }

    private fun showDownloadedFile(file: File) {
        postAction(FileViewState.DownloadedState(file))
    }

    override fun render2(ui: PlanState) {
        // Only PlanLinesLoaded is handled, and other PlanState values are ignored.
        when (ui) {
            is PlanState.PlanLinesLoaded -> {
                val lines = ui.plansLine
                // Null and empty lists are treated alike. Both store an empty list, so a later
                // restore also shows the empty page (child 1).
                if (!lines.isNullOrEmpty()) {
                    planLines = lines
                    binding.switcher.displayedChild = 0
                    showPlanLines(lines)
                } else {
                    planLines = ArrayList()
                    binding.switcher.displayedChild = 1
                }
            }
            else -> {}
        }
    }

    private fun showPlanLines(list: List<PlanLine>) {
        binding.recyclerPlansLine.visibility = View.VISIBLE
        // A new adapter is created on every call, with this fragment as the row actions handler.
        // Row taps therefore come back into download and open.
        planLinesAdapter = PlanLineAdapter(list, this)
        binding.recyclerPlansLine.adapter = planLinesAdapter
    }
}
