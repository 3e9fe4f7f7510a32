/*
 * Shows the contact page by sending actions to a ContactTranslator and redrawing from the
 * ContactState values it returns through render. On creation the activity wires the app bar and
 * then sends InitContact. Only a Loaded state that carries web content changes the screen.
 */
package fr.torrolix.catp.ui.contact

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.base.TranslatedActivity
import contact.ContactAction
import contact.ContactState
import app.ui.binding2.ActivityContactBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import app.util.loadHtml
import app.util.setupToolbar
import app.util.startActivity

class ContactActivity : TranslatedActivity<ActivityContactBinding, ContactAction, ContactState, ContactTranslator>() {
    override val bindingInflater: (LayoutInflater) -> ActivityContactBinding get() {
        return ActivityContactBinding::inflate
    }


    /**
     * Any state other than Loaded, errors included, leaves the screen as it is, and a Loaded
     * contact whose webview is null draws nothing.
     */
    override fun render(ui: ContactState) {
        when (ui) {
            is ContactState.Loaded -> {
                ui.contact.webview?.let {
                    binding.webViewContact.loadHtml(it)
                }
            }
            else -> {}
        }
    }

    /**
     * Obtained through ViewModelProvider, so the same translator is returned while this activity's
     * ViewModel store lives, for example across a rotation.
     */
    override fun createTranslator(): ContactTranslator =
        (ViewModelProvider(
            this,
            BaseTranslator.factory
        )[ContactTranslator::class.java])

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewAppBarLayout.toolbarLogo.setOnClickListener {
            // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity and drops the activities
            // stacked above it.
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.startActivity(this)
        }
        binding.viewAppBarLayout.toolbarLogo.visibility = View.VISIBLE
        val toolbar = binding.viewAppBarLayout.toolbar
        setupToolbar(
            this, toolbar, binding.viewAppBarLayout.toolbarLogo,
            binding.viewAppBarLayout.logoDepartmentGroup,
            binding.viewAppBarLayout.departmentName,
            binding.viewAppBarLayout.regionLogo,
            binding.viewAppBarLayout.departmentLogo,
            this
        )
        // Sent after the toolbar is set up, and on every onCreate, so a recreated activity asks
        // for the contact again.
        addAction(ContactAction.InitContact())
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
