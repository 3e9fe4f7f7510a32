/*
 * Hosts the prices screen. PricesFragment is added to R.id.container at creation, and each Details
 * model from PricesTranslator replaces it with a PriceDetailsFragment on the back stack. Back and
 * toolbar-up both go through onBackPressed, which pops the details first and, when this screen is
 * the task's root, opens HomeActivity instead of closing.
 */
package fr.torrolix.catp.ui.prices

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.ui.base.TranslatedActivity
import app.ui.binding2.PricesActivityBinding as ActivityPricesBinding
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import fr.catp.torrolix.vitalis.R
import app.prices.PriceDetailsFragment
import app.prices.PriceEvent as PricesAction
import app.prices.PricesFragment
import app.prices.PricesUiState as PricesUiModel
import app.util.setupToolbar
import app.util.show
import app.util.startActivity

class PricesActivity :
    TranslatedActivity<ActivityPricesBinding, PricesAction, PricesUiModel, PricesTranslator>() {

    override val bindingInflater: (LayoutInflater) -> ActivityPricesBinding =
        ActivityPricesBinding::inflate

    override fun createTranslator(): PricesTranslator {
        return ViewModelProvider(this, BaseTranslator.factory)[PricesTranslator::class.java]
    }

    override fun render(ui: PricesUiModel) {
        // Only Details is acted on; loading, idle and error models cause no change here. The same
        // string serves as the fragment tag and the back-stack name.
        if (ui is PricesUiModel.Details) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    PriceDetailsFragment.newInstance(ui.listPrice, ui.title),
                    "PricesDetailsFragment"
                )
                .addToBackStack("PricesDetailsFragment")
                .commit()
        }
    }

    override fun onBackPressed() {
        // Popping comes first, so back from the details shows the list again;
        // popBackStackImmediate runs the pop synchronously. When the task root has nothing to pop,
        // HomeActivity is opened rather than letting the task close.
        if (supportFragmentManager.backStackEntryCount >= 1) {
            supportFragmentManager.popBackStackImmediate()
        } else if (isTaskRoot) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.startActivity(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewAppBarLayout.toolbarLogo.show()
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

        // Runs after setupToolbar, so the up arrow stays hidden whatever that setup configured.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.viewAppBarLayout.toolbarLogo.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.startActivity(this)
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, PricesFragment.newInstance(), "PricesFragment")
                .commit()
        }
    }

    /**
     * Sends the toolbar's up action through the custom back handling above; returning true marks
     * it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
