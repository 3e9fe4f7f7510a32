/*
 * Hosts the traffic information screens in one container. onCreate sets up the toolbar and shows
 * TrafficInfosFragment with the launch extras. Afterwards, render swaps in the alerts list or a
 * detail fragment for each state the translator emits. The translator comes from
 * ViewModelProvider, so it is kept across configuration changes of this activity.
 */
package fr.torrolix.catp.ui.trafficinfos

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.ui.base.TranslatedActivity
import app.ui.binding2.ActivityTrafficInfosBinding
import app.util.setupToolbar
import app.util.show
import app.util.startActivity
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import fr.catp.torrolix.vitalis.R
import app.solnefen.AlertsFragment
import app.solnefen.AlertsUiState
import app.solnefen.TrafficDetailsFragment
import app.solnefen.TrafficInfosAction
import app.solnefen.TrafficInfosFragment

/**
 * Activity for traffic infos
 */
class TrafficInfosActivity: TranslatedActivity<ActivityTrafficInfosBinding, TrafficInfosAction, AlertsUiState, TrafficInfosTranslator>() {

    override val bindingInflater: (LayoutInflater) -> ActivityTrafficInfosBinding
        get() = ActivityTrafficInfosBinding::inflate

    override fun render(ui: AlertsUiState) {
        // Each state replaces the container and pushes onto the back stack, so back or up returns
        // to the previous fragment.
        when (ui) {
            is AlertsUiState.Idle -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, AlertsFragment.newInstance())
                    .addToBackStack(null)
                    .commit()
            }
            is AlertsUiState.TrafficInfoDetails  -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, TrafficDetailsFragment.newInstance(ui.infoTraffic))
                    .addToBackStack(null)
                    .commit()
            }
            else -> {}
        }
    }

    override fun createTranslator(): TrafficInfosTranslator =
        ViewModelProvider(this, BaseTranslator.factory).get(TrafficInfosTranslator::class.java)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbarLogo = binding.viewAppBarLayout.toolbarLogo
        toolbarLogo.show()

        setupToolbar(
            this,
            binding.viewAppBarLayout.toolbar,
            toolbarLogo,
            binding.viewAppBarLayout.logoDepartmentGroup,
            binding.viewAppBarLayout.departmentName,
            binding.viewAppBarLayout.regionLogo,
            binding.viewAppBarLayout.departmentLogo,
            this
        )

        toolbarLogo.setOnClickListener { navigateHome(this) }

        // This fragment is not added to the back stack, so pressing back once the stack is empty
        // finishes the activity; the tag lets it be found by name.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(
            R.id.container,
            TrafficInfosFragment.newInstance(intent?.extras),
            "TrafficInfoFragment"
        ).commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves exactly like back, popping the last fragment pushed by render.
        super.onBackPressed()
        return true
    }

    companion object {

        fun navigateHome(activity: TrafficInfosActivity) {
            // CLEAR_TOP with SINGLE_TOP closes the activities above an existing HomeActivity in
            // the task and hands it the intent through onNewIntent instead of creating a new one.
            Intent(activity, HomeActivity::class.java).run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(activity)
            }
        }
    }

}
