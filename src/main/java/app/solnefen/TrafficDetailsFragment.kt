/*
 * Shows one traffic info's description as HTML in a web view. The TrafficInfo is handed over
 * through newInstance as a plain property, not saved in arguments. If the system recreates the
 * fragment with its empty constructor, the property stays uninitialised; the view is then left
 * blank and an error is logged. The fragment shares the activity-scoped TrafficInfosTranslator.
 */
package app.solnefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import logging.Logger
import app.ui.base.TranslatedFragment
import app.util.loadHtml
import app.ui.binding2.FragmentInfotrafficDetailsBinding
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator

class TrafficDetailsFragment :
    TranslatedFragment<FragmentInfotrafficDetailsBinding, TrafficInfosAction, AlertsUiState, TrafficInfosTranslator>() {

    lateinit var trafficInfo: TrafficInfo

    override fun createBindingInflater(): (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentInfotrafficDetailsBinding {
        return FragmentInfotrafficDetailsBinding::inflate
    }

    override fun createTranslator(): TrafficInfosTranslator {
        return ViewModelProvider(requireActivity(), BaseTranslator.factory).get(TrafficInfosTranslator::class.java)
    }

    companion object {
        fun newInstance(trafficInfo: TrafficInfo): TrafficDetailsFragment {
            val fragment = TrafficDetailsFragment()
            fragment.trafficInfo = trafficInfo
            return fragment
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this::trafficInfo.isInitialized) {
            // A null description loads an empty page.
            binding.wvInfotrafficDetails.loadHtml(trafficInfo.description ?: "")
        } else {
            Logger.instance.error("trafficInfo is not initialized!!")
        }
    }

    /**
     * Ignores every state; the content comes only from trafficInfo.
     */
    override fun render2(ui: AlertsUiState) {

    }

}
