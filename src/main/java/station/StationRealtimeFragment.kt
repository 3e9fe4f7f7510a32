/*
 * Shows a station's realtime details in a dialog that covers part of the screen. State comes from
 * a MapTranslator tied to the activity. When the view is created, and on each pull-to-refresh, the
 * fragment posts MapAction.Cancel. Each StationTraffic state stops the refresh spinner and
 * installs a new StationDetailsAdapter whose click callbacks post further MapAction events or open
 * an itinerary. Destroying the fragment posts MapAction.Recenter.
 */
package station

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.FragmentStationRealtimeBinding
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.map.MapTranslator
import fr.catp.torrolix.vitalis.R
import app.itinerary.ui.StationDetailsAdapter
import app.map.MapAction
import app.map.UiState
import app.navigation.openItinerary
import app.ui.BaseBindingDialogFragment

class StationRealtimeFragment : BaseBindingDialogFragment<FragmentStationRealtimeBinding, MapAction, UiState, MapTranslator>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStationRealtimeBinding get() {
        return FragmentStationRealtimeBinding::inflate
    }

    override fun createTranslator(): MapTranslator {
        // The provider is scoped to requireActivity(), so every fragment of the same activity that
        // asks for MapTranslator with this factory gets the same instance.
        return ViewModelProvider(requireActivity(), BaseTranslator.factory).get(MapTranslator::class.java)
    }

    override fun render(ui: UiState) {
        when (ui) {
            is UiState.StationTraffic -> {
                // This runs for every StationTraffic state, even when station is null, so the
                // spinner ends whether or not a list can be built.
                bindingObj.refreshLayout.isRefreshing = false
                ui.station?.let {
                    // A missing realtime map becomes an empty one, so the adapter always receives
                    // a non-null map.
                    val realTime = ui.realTime ?: emptyMap()
                    // A fresh adapter is built for each StationTraffic state and replaces the
                    // previous one on the recycler below.
                    val adapter = StationDetailsAdapter(it, realTime, ui.infoTraffic)
                    // Inside each click callback, it is the value the adapter passes in, not the
                    // outer station.
                    adapter.routeClick = {
                        sendAction(MapAction.ShowStation(it))
                    }
                    adapter.scheduleClick = {
                        sendAction(MapAction.ShowDestination(GenericAddress(it)))
                    }
                    adapter.mapClick = {
                        sendAction(MapAction.SelectStation(it))
                    }
                    adapter.addressClick = {
                        openItinerary(requireActivity(), it)
                    }
                    bindingObj.recycler.adapter = adapter
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature is requested here because window features must be set before the
        // dialog's content is installed.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }


    override fun onDestroy() {
        // The event is posted before the base class tears down, while sendAction can still reach
        // the translator.
        sendAction(MapAction.Recenter())
        super.onDestroy()
    }

    override fun onResume() {

        dialog?.window?.let {
            val background = requireActivity().resources.getDrawable(R.drawable.background_border_corner)
            background.setTint(requireActivity().resources.getColor(R.color.scoop_white_alpha_90))
            it.setBackgroundDrawable(background)
        }
        val displayMetrics = DisplayMetrics()
        // Reads the full default display size in pixels, not the size of the activity's content
        // area.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val layoutParams = WindowManager.LayoutParams()
        // Copying the current attributes keeps every other window setting and changes only the
        // size.
        layoutParams.copyFrom(dialog?.window?.attributes)
        // For example, a 1080 by 2340 pixel display gives a dialog 972 pixels wide and 1638 pixels
        // high.
        layoutParams.width = (width * 0.90f).toInt()
        layoutParams.height = (height * 0.70f).toInt()

        // Set the dialog window new width, height attributes
        dialog?.window?.attributes = layoutParams

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingObj.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        bindingObj.refreshLayout.setOnRefreshListener {
            sendAction(MapAction.Cancel())
        }
        // Posting Cancel on creation sends the same event that a manual refresh sends.
        sendAction(MapAction.Cancel())
    }

    companion object Factory {
        fun newInstance(): StationRealtimeFragment {
            val fragment = StationRealtimeFragment()
            // An empty bundle is attached, so arguments is never null for instances made here.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
