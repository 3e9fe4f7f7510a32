/*
 * Shows the transport plan screen. It hosts TransportMapFragment, asks PlanTranslator for plan
 * data shortly after creation, and reacts to each PlanState it gets back. The progress bar follows
 * Loading, network failures open a dialog, FileDownloaded swaps in a MapViewerFragment, and an
 * unsupported file shows a toast. Both fragments share R.id.transport_map_content, and the viewer
 * sits on the back stack above the plan.
 */
package fr.torrolix.catp.ui.plan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.base.TranslatedActivity
import app.ui.binding2.PlansActivityBinding as ActivityPlansBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import fr.catp.torrolix.vitalis.R
import java.io.File
import logging.Logger
import plan.FileViewState
import plan.FileViewerFragment as MapViewerFragment
import plan.PlanState
import plan.TransportMapFragment
import app.ticket.util.showToastMessage
import app.util.hide
import app.util.isNotNull
import app.util.isNull
import app.util.setupToolbar
import app.util.show
import app.util.startActivity

class PlanActivity :
    TranslatedActivity<ActivityPlansBinding, FileViewState, PlanState, PlanTranslator>() {

    override val bindingInflater: (LayoutInflater) -> ActivityPlansBinding =
        ActivityPlansBinding::inflate

    override fun createTranslator(): PlanTranslator {
        return ViewModelProvider(this, BaseTranslator.factory)[PlanTranslator::class.java]
    }

    private fun hasMapViewerFragment(): Boolean {
        return supportFragmentManager.findFragmentByTag(TAG_MVF).isNotNull
    }

    /**
     * Replaces the plan with the viewer and records the change on the back stack, so back returns
     * to the plan. The lookup by TAG_MVF keeps a repeated OpenFileRequest from stacking a second
     * viewer.
     */
    private fun showMapViewer(file: File) {
        if (!hasMapViewerFragment()) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.transport_map_content,
                    MapViewerFragment.newInstance(file.path),
                    TAG_MVF
                )
                .addToBackStack(null)
                .commit()
        } else {
            Logger.instance.error("MapViewerFragment existed!!!")
        }
    }

    override fun render(ui: PlanState) {
        val logger = Logger.instance
        logger.d("PlanActivity render ${ui.javaClass}")
        // Initial and Empty come from the translator's UnknownHostException and
        // SocketTimeoutException fallbacks, so both show the network alert. Error is only logged.
        // Any other state, such as PlanLinesLoaded, changes nothing here.
        if (ui is PlanState.Error) {
            binding.planProgressBar.hide()
            logger.error(ui.message ?: "<empty message>")
        } else if (ui is PlanState.Initial) {
            binding.planProgressBar.hide()
            showMessageDialog(R.string.common_alert_network_error)
        } else if (ui is PlanState.Empty) {
            binding.planProgressBar.hide()
            showMessageDialog(R.string.common_alert_network_error)
        } else if (ui is PlanState.Loading) {
            if (ui.isLoading) {
                binding.planProgressBar.show()
            } else {
                binding.planProgressBar.hide()
            }
        } else if (ui is PlanState.FileDownloaded) {
            showMapViewer(ui.file)
        } else if (ui is PlanState.UnsupportedFile) {
            showToastMessage("File is not supported!!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewAppBarLayout.toolbarLogo.visibility = View.VISIBLE
        setupToolbar(
            this,
            binding.viewAppBarLayout.toolbar,
            binding.viewAppBarLayout.toolbarLogo,
            binding.viewAppBarLayout.logoDepartmentGroup,
            binding.viewAppBarLayout.departmentName,
            binding.viewAppBarLayout.regionLogo,
            binding.viewAppBarLayout.departmentLogo,
            this
        )
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing HomeActivity and
        // hands the intent to that instance instead of creating a new one.
        binding.viewAppBarLayout.toolbarLogo.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.startActivity(this)
        }

        // On recreation the fragment manager restores the plan fragment itself, so adding it again
        // would stack a duplicate. commitNow attaches it before the load is scheduled.
        if (savedInstanceState.isNull) {
            supportFragmentManager.beginTransaction()
                .add(R.id.transport_map_content, TransportMapFragment.create())
                .commitNow()
        }
        scheduleLoad()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Posts EmptyState after 500 ms, and PlanTranslator turns that into the getPlanLines request.
     * This runs on every onCreate, recreation included.
     */
    private fun scheduleLoad(){
        postActionDelayed(FileViewState.EmptyState(), 500)
    }

    companion object {
        private const val TAG_MVF = "TAG_MVF"
    }

}
