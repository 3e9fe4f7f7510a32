/*
 * Lets the user search for an address or station, showing typed-query suggestions over tabs for
 * history and favorites, and hands the chosen address back to the calling screen as a result. The
 * activity turns clicks, permission results and debounced text changes into SearchAction values
 * through addAction, and render updates the views from each AddressUiState it receives. The
 * suggestionsEnabled flag stays false until the first query is dispatched, and while it is false
 * every suggestion state falls back to showing the tabs. Favorite mode, read from the launch
 * intent in onCreate, swaps the text input for an edit menu and opens the favorites tab.
 */
package fr.torrolix.catp.ui.search

import app.itinerary.ui.SuggestionAdapter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.TranslatedActivity
import app.ui.binding2.SearchPointsOfInterestActivityBinding as ActivitySearchPointsOfInterestBinding
import app.ui.decoration.ItemSpacingDecoration
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import fr.catp.torrolix.vitalis.R
import input.onImeAction
import java.util.concurrent.TimeUnit
import io.reactivex.rxkotlin.addTo
import app.ui.state.AddressUiState
import app.ui.state.FavoritesTab
import app.ui.state.HistoryTab
import app.ui.state.SearchAction
import app.ui.state.SearchTab
import app.util.hide
import app.util.logError
import app.util.setupToolbar
import app.util.show
import app.util.startActivity

class SearchPointsOfInterestActivity :
    TranslatedActivity<ActivitySearchPointsOfInterestBinding, SearchAction, AddressUiState, SearchScreenTranslator>() {

    companion object {
        internal const val SHOW_FAVORITES_ONLY = "fr.torrolix.scoop.favorite_mode"

        /**
         * The three booleans go into extras that onCreate and onLocationPermissionResult read
         * back, each with a default of false when absent.
         */
        fun newIntent(context: Context, stationsOnly: Boolean = false, editMode: Boolean = false, favoriteMode: Boolean = false): Intent {
            return Intent(context, SearchPointsOfInterestActivity::class.java).apply {
                putExtra("search_station", stationsOnly)
                putExtra("edit_mode", editMode)
                putExtra(SHOW_FAVORITES_ONLY, favoriteMode)
            }
        }
    }

    lateinit var autoCompleteAdapter: SuggestionAdapter
    /**
     * Set to true only in onSearchTextChanged, so suggestion results that arrive before the user
     * types never replace the tabs.
     */
    var suggestionsEnabled = false
    var favoriteMode = false

    override val bindingInflater: (LayoutInflater) -> ActivitySearchPointsOfInterestBinding =
        ActivitySearchPointsOfInterestBinding::inflate

    override fun createTranslator(): SearchScreenTranslator =
        ViewModelProvider(this, BaseTranslator.factory).get(SearchScreenTranslator::class.java)

    /**
     * Hides the keyboard on every exit path, including finishWithAddress, which also hides it
     * itself before finishing.
     */
    override fun finish() {
        hideKeyboard2()
        super.finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun render(ui: AddressUiState) {
        when (ui) {
            is AddressUiState.Error -> logError(ui.message ?: "<empty message>")
            is AddressUiState.NoConnection -> showMessageDialog(R.string.common_alert_network_error)
            is AddressUiState.Timeout -> showMessageDialog(R.string.common_alert_network_error)
            is AddressUiState.ParsingError -> showMessageDialog(R.string.common_alert_error)
            is AddressUiState.StationList -> {
                // An empty list or a screen where nothing has been typed yet takes the else
                // branch: the suggestion list is hidden and the tabs come back.
                if (ui.stations.isNotEmpty() && suggestionsEnabled) {
                    binding.rvSuggestion.show()
                    autoCompleteAdapter.setStations(ui.stations)
                } else {
                    showResults()
                }
            }
            is AddressUiState.PlaceSuggestions -> {
                if (ui.addresses.isNotEmpty() && suggestionsEnabled) {
                    binding.rvSuggestion.show()
                    autoCompleteAdapter.setHereSuggestions(ui.addresses)
                } else {
                    showResults()
                }
            }
            is AddressUiState.StationsAndPlaces -> {
                // Shows the list if either side has items, so a primary list of 0 and a secondary
                // list of 3 still shows the list.
                if ((ui.addresses.isNotEmpty() || ui.stations.isNotEmpty()) && suggestionsEnabled) {
                    binding.rvSuggestion.show()
                    autoCompleteAdapter.updateAll(ui.addresses, ui.stations)
                } else {
                    showResults()
                }
            }
            is AddressUiState.AddressDetail -> finishWithAddress(ui.address)
            is AddressUiState.Located -> {
                autoCompleteAdapter.setCurrentLocation(ui.location)
                binding.rvSuggestion.adapter = autoCompleteAdapter
            }
            is AddressUiState.Cancelled -> {
                binding.rvSuggestion.adapter = autoCompleteAdapter
            }
            is AddressUiState.SingleAddress -> addAction(SearchAction.SelectStation(ui.address))
            else -> {}
        }
    }

    /**
     * The view changes are posted with runOnUiThread, so this can be called from the text-change
     * pipeline on any thread; the text argument is not used.
     */
    fun hideResultsOnChange(sequence: CharSequence) = runOnUiThread {
        hideResults()
    }

    fun isNotEmptyText(it: CharSequence) = it.toString() != ""

    fun hideResults() = binding.apply {
        searchPOItabLayout.hide()
        container.hide()
    }

    fun setupTabs() = binding.apply {
        container.adapter = SearchPagerAdapter(supportFragmentManager)

        // Page 1 is FavoritesTab in SearchPagerAdapter.fragments, so favorite mode opens straight
        // on favorites and other modes open on history.
        container.currentItem = if (favoriteMode) 1 else 0
        searchPOItabLayout.setupWithViewPager(container)
        // tab icons: the history and favorites pictos
        searchPOItabLayout.getTabAt(0)?.setText(R.string.resultat_recherche_label_historique)?.setIcon(R.drawable.ic_infopoint_history)
        searchPOItabLayout.getTabAt(1)?.setText(R.string.resultat_recherche_label_favoris)?.setIcon(R.drawable.ic_infopoint_favorite)
    }

    /**
     * Do not remove the view parameter :)
     */
    fun openHome(view: View) {
        val homeActivityIntent = Intent(this, HomeActivity::class.java)
        homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        homeActivityIntent.startActivity(this)
    }

    fun showEditMenu(view: View) {
        val popupMenu = PopupMenu(this, binding.btnEdit)
        popupMenu.menuInflater.inflate(R.menu.edit, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(this::onEditMenuItemClick)
        popupMenu.show()
    }

    /**
     * Every item is reported as handled. Only removeAll dispatches an action, and that action is
     * ShowFavorites.
     */
    fun onEditMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.removeAll -> {
            addAction(SearchAction.ClearFavorites())
            true
        }
        else -> true
    }

    fun requestLocationPermission(view: View) {
        com.tbruyelle.rxpermissions2.RxPermissions(this)
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe { onLocationPermissionResult(it) }
            .addTo(disposables)
    }

    /**
     * A denied permission does nothing, so the picker opens only when the result is true.
     */
    fun onLocationPermissionResult(it: Boolean) {
        if (it) {
            val stationsOnly = intent.getBooleanExtra("search_station", false)
            addAction(SearchAction.OpenPickerStation(this, stationsOnly))
        }
    }

    fun dispatchAction(action: SearchAction) {
        addAction(action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read first, because setupTabs and the branch below depend on it.
        favoriteMode = intent.getBooleanExtra(SHOW_FAVORITES_ONLY, false)

        binding.apply {
            toolbarLogo.show()

            setupToolbar(this@SearchPointsOfInterestActivity, toolbar, toolbarLogo, groupLogoDepartment, departmentName, regionLogo, departmentLogo, this@SearchPointsOfInterestActivity)
            toolbarLogo.setOnClickListener(this@SearchPointsOfInterestActivity::openHome)

            setupTabs()

            // In favorite mode the text input is hidden, so setupSuggestionsInput never runs and
            // suggestionsEnabled stays false for the life of the screen.
            if (!favoriteMode) {
                setupSuggestionsInput()
            } else {
                suggestionsEditText.hide()
                btnNearby.hide()

                btnEdit.show()
                btnEdit.setOnClickListener(this@SearchPointsOfInterestActivity::showEditMenu)
            }

            // Sends the modes before OpenPicker, so the view model knows them when the picker
            // action arrives.
            addAction(SearchAction.SetModes(
                    intent.getBooleanExtra("search_station", false),
                    intent.getBooleanExtra("edit_mode", false),
                    favoriteMode))

            rvSuggestion.layoutManager = LinearLayoutManager(this@SearchPointsOfInterestActivity)

            // autocomplete
            autoCompleteAdapter = SuggestionAdapter(
                    action = { dispatchAction(SearchAction.SelectStation(it)) }
            )
            addAction(SearchAction.OpenPicker(this@SearchPointsOfInterestActivity))

            rvSuggestion.addItemDecoration(ItemSpacingDecoration(resources.getDimensionPixelOffset(R.dimen.dim_margin_default_big)))
            btnNearby.setOnClickListener(this@SearchPointsOfInterestActivity::requestLocationPermission)
        }
    }

    /**
     * Calls the base back handling directly, so the up arrow behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    fun finishWithAddress(address: GenericAddress) {
        hideKeyboard2()

        // The address goes under "poi_address" with RESULT_OK. finish runs inside apply, after
        // setResult, so the result is set before the activity closes.
        Intent().apply {
            putExtra("poi_address", address)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    fun setupSuggestionsInput() {
        // Each stage of this chain gets one of this class's callbacks in a set order:
        // onSearchTextCleared sees the text before the isNotEmptyText check, then
        // hideResultsOnChange runs, and onSearchTextChanged comes last. The chain is added to
        // disposables, which ties its lifetime to theirs. The 300 is in milliseconds.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.suggestionsEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .doOnNext { onSearchTextCleared(it) }
                .filter(this::isNotEmptyText)
                .doOnNext(this::hideResultsOnChange)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { onSearchTextChanged(it) }
                .addTo(disposables)

        // The keyboard's action key sends OpenActivity and returns true, marking the action as
        // consumed.
        binding.suggestionsEditText.onImeAction { dispatchAction(SearchAction.OpenActivity(this)); true }
        binding.suggestionsEditText.requestFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    private fun onSearchTextChanged(it: CharSequence) {
        suggestionsEnabled = true
        dispatchAction(SearchAction.SetQuery(it.toString()))
    }

    /**
     * Only an exactly empty text brings the tabs back. Any other text leaves the views as they are
     * here.
     */
    private fun onSearchTextCleared(it: CharSequence) {
        if (it.toString() == "") runOnUiThread { showResults() }
    }

    private fun showResults() = binding.apply {
        rvSuggestion.hide()
        searchPOItabLayout.show()
        container.show()
    }

    /**
     * Has exactly two pages, in a fixed order: history at 0 and favorites at 1. setupTabs labels
     * the tabs and chooses its start page by these positions.
     */
    class SearchPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        // Returns total number of pages
        override fun getCount(): Int = 2

        /**
         * The tab fragments are created once, with the adapter, and getItem returns the same
         * instance every time a position is asked for.
         */
        internal val fragments = listOf<SearchTab>(HistoryTab(), FavoritesTab())

        // Returns the fragment to display for a particular page
        override fun getItem(position: Int): Fragment = fragments[position]
    }
}
