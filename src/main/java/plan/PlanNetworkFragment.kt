/*
 * Shows the list of network maps and lets the user download or open each one. The shared
 * activity-scoped PlanTranslator feeds PlanState values into render2. render2 stores the list and
 * fills the RecyclerView through PlanNetworkAdapter, with this fragment acting as the row actions.
 * A download first asks for write permission, then fetches the file on the lifecycle scope and
 * updates the row that asked for it. An open asks for read permission and posts a DownloadedState
 * for the cached file.
 */
package plan

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.itinerary.ui.PlanNetworkAdapter
import logging.Logger
import app.ticket.util.FileDownloader
import app.ticket.util.executeAsyncTask
import app.ui.BindingViewHolder
import app.ui.base.TranslatedFragment
import app.ui.binding2.PlansNetworkListBinding
import app.ui.binding2.ViewPlansReseauItemBinding
import app.util.LocalStorage
import app.util.cachedFileForReseau
import app.util.describePlanReseau
import app.util.hide
import app.util.makeInvisible
import app.util.show
import app.util.showSnackbar
import com.tbruyelle.rxpermissions2.RxPermissions
import fr.torrolix.catp.repo.model.PlanReseau
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.plan.PlanTranslator
import fr.catp.torrolix.vitalis.R
import io.reactivex.rxkotlin.addTo
import java.io.File
import kotlinx.coroutines.Job

class PlanNetworkFragment :
    TranslatedFragment<PlansNetworkListBinding, FileViewState, PlanState, PlanTranslator>(), PlanReseauActions {

    lateinit var planNetworkAdapter: PlanNetworkAdapter
    /**
     * Last list rendered, kept so onViewStateRestored can rebuild the view after recreation. It is
     * null until a PlansReseauLoaded state arrives, and empty when that state carried no plans.
     */
    private var plans: List<PlanReseau>? = null

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PlansNetworkListBinding =
        PlansNetworkListBinding::inflate

    /**************************************** Actions *****************************************/
    override fun download(networkMapFile: PlanReseau, viewHolder: BindingViewHolder<ViewPlansReseauItemBinding>) {
        // When the fragment has no activity the request is skipped silently. The subscription is
        // added to disposables, so it ends with the fragment's other Rx work.
        activity?.run {
            RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    onWritePermissionResult(networkMapFile, viewHolder, granted)
                }.addTo(disposables)
        }
    }

    override fun open(networkMapFile: PlanReseau) {
        activity?.run {
            RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    onReadPermissionResult(networkMapFile, granted)
                }.addTo(disposables)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerPlansNetwork.isNestedScrollingEnabled = false
        binding.recyclerPlansNetwork.layoutManager = LinearLayoutManager(activity)
        binding.recyclerPlansNetwork.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // A LoadingState action is posted each time the view is created, before any plans have been
        // rendered.
        postAction(FileViewState.LoadingState())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null plans value means nothing was loaded yet, so neither switcher child is forced
        // here.
        plans?.let { plans ->
            if (plans.isNotEmpty()) {
                binding.switcher.displayedChild = 0
                showPlans(plans)
            } else {
                binding.switcher.displayedChild = 1
            }
        }
    }

    private fun onWritePermissionResult(reseau: PlanReseau, viewHolder: BindingViewHolder<ViewPlansReseauItemBinding>, granted: Boolean) {
        if (granted) {
            downloadNetworkMap(reseau, viewHolder)
        } else {
            // A refused permission only shows a snackbar, and no download starts.
            view?.let { showSnackbar(it, R.string._common_alert_permissions_plans) }
        }
    }

    private fun onReadPermissionResult(reseau: PlanReseau, granted: Boolean) {
        if (granted) {
            // Only a file already cached for this plan is opened. If none exists, or read
            // permission is refused, nothing happens.
            cachedFileForReseau(reseau)?.run { onFileDownloaded(this) }
        }
    }

    private fun downloadNetworkMap(reseau: PlanReseau, viewHolder: BindingViewHolder<ViewPlansReseauItemBinding>) {
        // The target file is named from the plan's checksum and description, so a given plan
        // always downloads to the same place.
        val downloadedFile = LocalStorage.getExternalFileInFolder(reseau.checksum, describePlanReseau(reseau))
        var task: Job? = null
        reseau.url?.let { url ->
            val progressBar = viewHolder.binding.progressBar
            progressBar.show()
            // The block yields the downloaded file or null, and onSuccess treats null as a failed
            // download.
            task = lifecycleScope.executeAsyncTask<Unit, File?>(
                doInBackground = {
                    var file: File? = null
                    try {
                        FileDownloader.download(url, downloadedFile)
                        // A download that throws nothing still counts as failed unless it leaves a
                        // readable regular file behind.
                        if (downloadedFile.isFile && downloadedFile.canRead()) {
                            file = downloadedFile
                        }
                    } catch (exception: Exception) {
                        Logger.error(exception)
                    }
                    return@executeAsyncTask file
                },
                onPostExecute = { file ->
                    viewHolder.binding.progressBar.makeInvisible()
                    if (file != null) {
                        // Only the row whose view holder started the download swaps its download
                        // icon for the downloaded group.
                        viewHolder.binding.planDownloadIcon.hide()
                        viewHolder.binding.group.show()
                    } else {
                        view?.let { showSnackbar(it, R.string.download_failed_label) }
                    }
                }
            )
        }
        // No download was started because the plan has no URL
        if (task == null) {
            view?.let { showSnackbar(it, R.string.download_failed_label) }
        }
    }

    fun onFileDownloaded(file: File) {
        // Opening is delegated as a DownloadedState action rather than being handled in this
        // fragment.
        postAction(FileViewState.DownloadedState(file))
    }

    /**************************************** Render *****************************************/
    override fun render2(uiState: PlanState) {
        // Every other PlanState is ignored here.
        if (uiState is PlanState.PlansReseauLoaded) {
            // For example, a null or empty plansReseau stores emptyList and shows switcher child
            // 1. A list of three plans is stored and shown on child 0.
            if (!uiState.plansReseau.isNullOrEmpty()) {
                plans = uiState.plansReseau
                binding.switcher.displayedChild = 0
                showPlans(uiState.plansReseau)
            } else {
                plans = emptyList()
                binding.switcher.displayedChild = 1
            }
        }
    }

    private fun showPlans(plansReseau: List<PlanReseau>) {
        // A new adapter is built on every call. It receives this fragment as its
        // PlanReseauActions, so row actions call back into download and open.
        planNetworkAdapter = PlanNetworkAdapter(this, plansReseau)
        binding.recyclerPlansNetwork.adapter = planNetworkAdapter
        binding.recyclerPlansNetwork.visibility = View.VISIBLE
    }

    /**************************************** Translator *************************************/
    override fun createTranslator(): PlanTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.factory).get(PlanTranslator::class.java)

    /**
     * The fragment is built with no arguments, so all of its data comes from the shared
     * translator.
     */
    companion object {
        fun create(): PlanNetworkFragment = PlanNetworkFragment()
    }
}
