/*
 * Shows the list of news items. When its view is created it installs an empty NewsAdapter, shows a
 * spinner and posts Load. Success states hand the items to the adapter's updateNews, while Error
 * states hide the spinner and show a network-error dialog. Other states are ignored.
 */
package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.TranslatedFragment
import app.util.makeInvisible
import app.util.show
import app.ui.binding2.ActualityBinding as FragmentActualityBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.news.NewsTranslator
import fr.catp.torrolix.vitalis.R
import news.NewsAdapter

class NewsListFragment : TranslatedFragment<FragmentActualityBinding, ActualityAction, NewsUiState, NewsTranslator>() {

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentActualityBinding {
        return FragmentActualityBinding::inflate
    }

    companion object {
        fun newInstance(): NewsListFragment = NewsListFragment()
    }

    override fun render2(newState: NewsUiState) {
        if (newState is NewsUiState.Success) {
            binding.progressBar.makeInvisible()
            // The type check skips the update if the list holds some other adapter, for example if
            // onViewCreated has not run yet.
            val adapter = binding.newsList.adapter
            if (adapter is NewsAdapter) {
                adapter.updateNews(newState.news)
            }
        } else if (newState is NewsUiState.Error) {
            binding.progressBar.makeInvisible()
            showDialog(R.string.common_alert_network_error)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.newsList.layoutManager = LinearLayoutManager(requireContext())
        binding.progressBar.show()
        // ActualityLoaded carries the tapped item to the shared translator.
        val adapter = NewsAdapter(ArrayList()) { postAction(ActualityAction.ActualityLoaded(it)) }
        binding.newsList.adapter = adapter
        // Load is posted each time the view is recreated, so returning to this screen requests the
        // list again.
        postAction(ActualityAction.Load())
    }

    override fun createTranslator(): NewsTranslator {
        // The translator comes from the same activity-scoped provider as the detail fragment's, so
        // both screens see one shared instance.
        return ViewModelProvider(requireActivity(), BaseTranslator.factory)[NewsTranslator::class.java]
    }
}
