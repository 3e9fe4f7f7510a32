/*
 * Shows the price list. On view creation the fragment dispatches a Refresh event, and renderUI
 * turns each PricesUiState it receives into a filled RecyclerView, a loading bar or an error
 * dialog. Tapping a row dispatches PriceSelected to the same translator. The translator comes from
 * an activity-scoped ViewModelProvider, so it is shared with the other fragments in that activity.
 */
package app.prices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ticket.util.setVisible
import app.ui.base.TranslatedFragment
import app.ui.binding2.FragmentPricesBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.prices.PricesTranslator
import fr.catp.torrolix.vitalis.R
import pricing.PriceListAdapter

class PricesFragment()
    : TranslatedFragment<FragmentPricesBinding, PriceEvent, PricesUiState, PricesTranslator>() {

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPricesBinding
        = FragmentPricesBinding::inflate

    /**
     * The provider is scoped to the activity, not the fragment, so a PriceDetailsFragment in the
     * same activity gets this same instance.
     */
    override fun createTranslator(): PricesTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.factory).get(PricesTranslator::class.java)

    override fun render2(ui: PricesUiState) {
        // Idle, Details and ErrorState fall through to the empty else branch and leave this screen
        // unchanged.
        when (ui) {
            is PricesUiState.Content -> {
                binding.pricesRecycler.addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                    )
                )
                binding.pricesRecycler.setLayoutManager(LinearLayoutManager(requireContext()))
                // The click lambda gets the tapped Price.
                binding.pricesRecycler.setAdapter(
                    PriceListAdapter(
                        requireContext(),
                        ui.prices
                    ) { if (binding.progressBar.visibility != View.VISIBLE) postAction(PriceEvent.PriceSelected(it)) })
            }
            is PricesUiState.NetworkError -> {
                showDialog(R.string.common_alert_network_error)
            }
            is PricesUiState.LoadingState -> {
                showLoading(ui.isLoading)
            }
            else -> {}
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postAction(PriceEvent.Refresh())
    }

    /**
     * Clicks on the list are turned off while the progress bar shows.
     */
    fun showLoading(loading: Boolean) {
        binding.progressBar.setVisible(loading)
        binding.pricesRecycler.isClickable = !loading
    }

    companion object {
        fun newInstance(): PricesFragment = PricesFragment()
    }
}
