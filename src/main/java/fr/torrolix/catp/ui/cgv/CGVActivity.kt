/*
 * Shows the terms of use. It gets a CGVTranslator from the injecting factory and sends a
 * Result.Empty action once setup is done. A successful CguResult's term HTML is then loaded into a
 * WebView. The home button returns to HomeActivity, and up navigation acts as back.
 */
package fr.torrolix.catp.ui.cgv

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.base.TranslatedActivity
import app.cgv.CguResult
import app.cgv.Result
import app.ui.binding2.ActivityCgvBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import app.util.loadHtml
import app.util.setupToolbar
import app.util.startActivity

class CGVActivity : TranslatedActivity<ActivityCgvBinding, Result, CguResult, CGVTranslator>() {

    override val bindingInflater: (LayoutInflater) -> ActivityCgvBinding =
        ActivityCgvBinding::inflate

    /**
     * Using BaseTranslator.Companion makes inject run, so the translator's repository field is set
     * before any action arrives.
     */
    override fun createTranslator(): CGVTranslator =
        ViewModelProvider(this, BaseTranslator.Companion).get(CGVTranslator::class.java)

    /**
     * Only a Success with a non-null term changes the page; a Failure or a null term leaves it as
     * it was.
     */
    override fun render(ui: CguResult) {
        if (ui is CguResult.Success) {
            ui.cgu.term?.let {
                binding.webViewCgv.loadHtml(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewAppBarLayout.toolbarLogo.setOnClickListener { navigateHome(this, it) }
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
        // Sent last, after the toolbar is set up, to request the terms.
        addAction(Result.Empty())
    }

    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    private companion object {

        private fun navigateHome(activity: CGVActivity, view: View) {
            val intent = Intent(activity, HomeActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task is brought
            // forward and the activities above it are finished, instead of a new copy being
            // stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.startActivity(activity)
        }
    }
}
