/*
 * Hosts the two plan tabs, network maps and line maps, in a ViewPager with a TabLayout. For each
 * view it builds the pager adapter with one PlanNetworkFragment and one PlanLineFragment. It then
 * gives each tab a custom label view. The translator comes from the activity's ViewModelProvider,
 * so it is the same PlanTranslator instance the child fragments get. This fragment renders nothing
 * itself.
 */
package plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.itinerary.ui.StationPagerAdapter
import logging.Logger
import app.ui.base.TranslatedFragment
import app.ui.binding2.TransportMapBinding
import app.ui.binding2.ViewTablayoutPlansBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.plan.PlanTranslator
import fr.catp.torrolix.vitalis.R

class TransportMapFragment :
    TranslatedFragment<TransportMapBinding, FileViewState, PlanState, PlanTranslator>() {

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> TransportMapBinding =
        TransportMapBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug("TransportMapFragment onViewCreated")
        // Every new view gets its pager and tabs; on recreation the pager adapter finds the tab
        // fragments the child fragment manager restored.
        initView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Logger.debug("TransportMapFragment onViewStateRestored")
    }

    private fun initView() {
        Logger.debug("TransportMapFragment initView")
        setupViewPager()
        setupTabIcons()
    }

    private fun setupViewPager() {
        val adapter = StationPagerAdapter(childFragmentManager)
        // The order of addFragment calls fixes the tab order that setupTabIcons relies on: index 0
        // is the network tab and index 1 is the line tab.
        adapter.addFragment(PlanNetworkFragment.create(), resources.getString(R.string.plans_button_reseau))
        adapter.addFragment(PlanLineFragment.newInstance(), resources.getString(R.string.plans_button_line))
        binding.viewPagerPlans.adapter = adapter
        binding.tabLayoutPlans.setupWithViewPager(binding.viewPagerPlans)
    }

    private fun setupTabIcons() {
        // This must run after setupWithViewPager has created the tabs. Because the loop is bounded
        // by tabCount, getTabAt never returns null here.
        for (i in 0 until binding.tabLayoutPlans.tabCount) {
            val tab = binding.tabLayoutPlans.getTabAt(i)!!
            val customBinding = ViewTablayoutPlansBinding.inflate(LayoutInflater.from(requireContext()))
            when (i) {
                0 -> {
                    customBinding.planName.text = getString(R.string.plans_button_reseau)
                    // The network tab gets the blue border and the line tab the white one. Any tab
                    // past index 1 would get an unlabelled custom view.
                    customBinding.networkPlanImage.setBackgroundResource(R.drawable.background_blue_border)
                }
                1 -> {
                    customBinding.planName.text = getString(R.string.plans_button_line)
                    customBinding.networkPlanImage.setBackgroundResource(R.drawable.background_white_border)
                }
            }
            tab.customView = customBinding.root
        }
    }

    /**
     * All states are ignored here, since the child fragments do the rendering.
     */
    override fun render2(uiState: PlanState) {}

    /**************************************** Translator *************************************/
    override fun createTranslator(): PlanTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.factory).get(PlanTranslator::class.java)

    companion object {
        fun create(): TransportMapFragment = TransportMapFragment()
    }
}
