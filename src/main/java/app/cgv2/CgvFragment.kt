/*
 * The ticket side's terms of use (CGV): once the view exists it asks the activity-scoped
 * translator for the terms, and shows the text it gets in a web view, with the loading and error
 * states in between.
 */
package app.cgv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.checkout.flow.AppUtils
import app.res.StringIds
import app.ui.base2.DelegatingFragment
import app.ui.binding.CgvBinding
import cgv.CGVState
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.cgv.CGVTranslator
import menu.MenuSection

class CgvFragment : DelegatingFragment<CgvBinding, CgvEffect, CGVState, CGVTranslator>() {

    companion object {
        fun newInstance() = CgvFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CgvBinding
        get() = CgvBinding::inflate

    override val screenTracker: MenuSection
        get() = MenuSection.MENU_CGV

    override val titleRes: Int
        get() = StringIds.menu_label_cgv_base

    override val isFullScreen: Boolean
        get() = false

    override val isNetworkRequired: Boolean
        get() = false

    override fun hasToolbar(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendUiAction(CgvEffect.ContextEffect(requireContext()))
    }

    override fun onUiModel(ui: CGVState) {
        when (ui) {
            is CGVState.OnLoading -> if (ui.status) startLoading() else showEmptyState()
            is CGVState.ShowCGV -> AppUtils.loadHtmlContent(binding.webView, ui.text)
            is CGVState.Error -> {
                showEmptyState()
                showError(ui.errorText)
            }
        }
    }

    override fun createTranslator(): CGVTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(CGVTranslator::class.java)
}
