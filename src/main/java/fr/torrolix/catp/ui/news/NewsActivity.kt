/*
 * Hosts the news screens, showing either the list fragment or, when the launch intent carries a
 * push item id, that item's detail. The translator comes from a ViewModelProvider, so it is kept
 * across configuration changes of this activity. render receives the translator's states: Content
 * opens the detail fragment, while Loading and Empty show a network error dialog. Back handling
 * pops fragments first, then returns to Home when this screen is the task root.
 */
package fr.torrolix.catp.ui.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.ui.base.TranslatedActivity
import app.ui.binding2.ActivityActualityBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import fr.catp.torrolix.vitalis.R
import app.news.ActualityAction
import app.news.NewsDetailFragment
import app.news.NewsListFragment
import app.news.NewsUiState
import app.util.setupToolbar
import app.util.startActivity

class NewsActivity :
    TranslatedActivity<ActivityActualityBinding, ActualityAction, NewsUiState, NewsTranslator>() {

    override val bindingInflater: (LayoutInflater) -> ActivityActualityBinding
        get() = ActivityActualityBinding::inflate

    /**
     * CLEAR_TASK together with NEW_TASK drops every activity in the task and starts Home as its
     * only entry.
     */
    private fun returnToHome() {
        val intent = Intent(this, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    override fun render(ui: NewsUiState) {
        // Loading and Empty both stand for network failures here (see toErrorState), so they share
        // one dialog; any other state, such as Success or Detail, changes nothing in this
        // activity.
        when (ui) {
            is NewsUiState.Loading -> showMessageDialog(R.string.common_alert_network_error)
            is NewsUiState.Empty -> showMessageDialog(R.string.common_alert_network_error)
            is NewsUiState.Content -> {
                // The detail fragment for the actuality's id is placed in the container under the
                // tag "DetailsNewsFragment", and the same name is passed to addToBackStack.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        NewsDetailFragment.newInstance(ui.actuality.id),
                        "DetailsNewsFragment"
                    )
                    .addToBackStack("DetailsNewsFragment")
                    .commit()
            }
            else -> {
            }
        }
    }

    override fun createTranslator(): NewsTranslator {
        return ViewModelProvider(this, BaseTranslator.factory)[NewsTranslator::class.java]
    }

    override fun onBackPressed() {
        // Fragment entries are popped before leaving; with one back-stack entry the count is 1, so
        // Back pops it and the activity stays open.
        if (supportFragmentManager.backStackEntryCount >= 1) {
            supportFragmentManager.popBackStack()
        } else if (isTaskRoot) {
            // As the task root with nothing to pop, finishing would leave the task empty, so Home
            // is started instead.
            returnToHome()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar: Toolbar = binding.viewAppBarLayout.toolbar

        setupToolbar(
            this,
            toolbar,
            binding.viewAppBarLayout.toolbarLogo,
            binding.viewAppBarLayout.logoDepartmentGroup,
            binding.viewAppBarLayout.departmentName,
            binding.viewAppBarLayout.regionLogo,
            binding.viewAppBarLayout.departmentLogo,
            this,
        )
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.viewAppBarLayout.toolbarLogo.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            intent.startActivity(this)
        }

        // An id from the push extra opens its detail directly; without the extra, the list is
        // shown.
        if (savedInstanceState == null) intent.getStringExtra("KEY_REDIRECTION_ACTU_PUSH_ID")?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, NewsDetailFragment.newInstance(it), "DetailsNewsFragment")
                .commit()
        } ?: run {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, NewsListFragment.newInstance(), "NewsFragment")
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up follows the same back rules as the Back key, so fragments are popped before the
        // screen closes.
        onBackPressed()
        return true
    }
}
