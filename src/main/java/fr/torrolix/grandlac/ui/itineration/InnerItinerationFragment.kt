/*
 * Lets the user pick a departure stop and an arrival stop from two autocomplete dropdowns, then
 * opens the search. Every selection lives in the shared ItineraryState object: stations,
 * departure, arrival, and a cache of arrival lists keyed by departure stopId. Because of this,
 * selections outlive a recreated fragment. Choosing a departure sends DepartureChosen to the
 * translator, and onUiModel renders the ArrivalsLoaded answer. onViewCreated restores from
 * ItineraryState and reuses the cache before asking again. The search and swap buttons appear only
 * when both stops are set, and a search hands control to the parent ItineraryFragment.
 */
package fr.torrolix.grandlac.ui.itineration

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.checkout.flow.AppUtils
import fr.catp.torrolix.vitalis.R
import app.ticket.util.makeInvisible
import app.ticket.util.setContrastTextColor
import app.ticket.util.show
import app.ticket.util.underlineText
import app.ui.base2.BaseTranslatorFragment
import app.ui.base2.ScreenView
import app.util3.launchTask
import app.ui.binding.InnerItinerationBinding as FragmentInnerItinerationBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.origindestination.ODStation
import itinerary.ui.ItineraryEvent
import itinerary.ui.ItineraryFragment
import itinerary.ui.ItineraryState
import itinerary.ui.ItineraryViewState
import itinerary.ui.StopNameAdapter
import kotlinx.coroutines.delay

class InnerItinerationFragment :
    BaseTranslatorFragment<FragmentInnerItinerationBinding,
            ItineraryEvent,
            ItineraryViewState,
            ItinerationTranslator>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentInnerItinerationBinding
        get() = FragmentInnerItinerationBinding::inflate

    /**
     * The translator is scoped to the activity, so other fragments of that activity share it and
     * it outlives this fragment.
     */
    override fun createTranslator(): ItinerationTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(ItinerationTranslator::class.java)

    override fun onUiModel(ui: ItineraryViewState) {
        when (ui) {
            is ItineraryViewState.DeparturesLoaded ->
                showStartStations(ui.departures)

            is ItineraryViewState.ArrivalsLoaded ->
                showEndStations(ui.arrivals)

            is ItineraryViewState.LoadingState ->
                setLoading(ui.isLoading)

            is ItineraryViewState.ErrorState ->
                showFailure(ui.error)

            is ItineraryViewState.MessageState ->
                showErrorMessage(ui.message)

            is ItineraryViewState.ProductsLoaded -> {}
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // There are three cases. With no stations, a Clear event is sent. With both stops chosen
        // and a non-empty cache, the departures are shown and the arrivals come from the cache, or
        // are requested again if the departure has no entry. With stations only, just the
        // departures are shown.
        if (ItineraryState.stations.isEmpty()) {
            sendUiAction(ItineraryEvent.Clear())
        } else if (getStartStation() != null && getEndStation() != null && ItineraryState.cache.isNotEmpty()) {

            ItineraryState.stations.apply {
                showStartStations(this)

                ItineraryState.cache[ItineraryState.departure?.stopId]?.let { showEndStations(it) } ?: run {
                    getStartStation()?.also { departureStation ->
                        sendUiAction(
                            ItineraryEvent.DepartureChosen(
                                station = departureStation
                            )
                        )
                    }
                }
            }
        } else if (ItineraryState.stations.isNotEmpty()) {
            ItineraryState.stations.apply {
                showStartStations(this)
            }
        }
    }

    fun showStartStations(list: List<ODStation>) {
        // The list is stored globally so the item-click handlers can map a chosen name back to a
        // station by stopName; when names repeat, the first match wins.
        ItineraryState.stations = list

        val names = list.map {
            it.stopName
        }

        val adapter = StopNameAdapter(requireContext(), names)

        binding.actvStart.setAdapter(adapter)
        binding.actvStart.isEnabled = true
        binding.etlStart.setEndIconOnClickListener {
            showStartDropdown(it)
        }
        resetAdapterFilter(binding.actvStart, adapter)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showStartDropdown(view: View) {
        binding.actvStart.showDropDown()
    }

    fun showErrorMessage(message: String?) {
        setLoading(false)
        var msg = message
        if (msg.isNullOrEmpty()) {
            msg = resources.getString(R.string.common_alert_error)
        }
        showToast(msg)
    }

    fun showFailure(e: Throwable?) {
        // The search button is re-enabled before the message is shown. A null Throwable or a null
        // message ends up as the generic error string.
        enableSearchButton()
        showErrorMessage(e?.message)
    }

    fun setLoading(loading: Boolean) {

        val activity = requireActivity()
        // Only activities implementing ScreenView are told. A loading value of true calls
        // startLoading and false calls showEmptyState; any other activity gets nothing.
        if (activity is ScreenView) {
            if (loading) {
                activity.startLoading()
            } else {
                activity.showEmptyState()
            }
        }
    }

    /**
     * Runs only when the field already holds text, such as a restored stop name. After 200 ms the
     * adapter's filter runs with a null constraint. Empty text schedules nothing.
     */
    fun resetAdapterFilter(view: AutoCompleteTextView, adapter: StopNameAdapter?) {
        if (!TextUtils.isEmpty(view.text.toString())) {
            launchTask {
                delay(200)
                adapter?.filter?.filter(null)
            }
        }
    }

    fun setupHeaderLink() {
        if ("poitiers" == "bretagne") {
            with(binding.tvPromo) {
                this.show()
                this.underlineText()
                this.setOnClickListener {
                    openParentOnClick(it)
                }
            }
        }
    }

    private fun openParentOnClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val parentFragment = parentFragment
        if (parentFragment != null && parentFragment is ItineraryFragment) {
            parentFragment.openTicketFlow()
        }
    }

    fun updateSearchButtons() {
        // The swap button is changed only when the configuration flag enables it. With the flag
        // off, it keeps whatever visibility the layout gives it.
        if (getStartStation() != null && getEndStation() != null) {
            binding.btnSearch.show()
            if (isSwapEnabled) {
                binding.btnSwap.show()
            }
        } else {
            binding.btnSearch.makeInvisible()
            if (isSwapEnabled) {
                binding.btnSwap.makeInvisible()
            }
        }
    }

    /**
     * Read from resources once, on first access, so the fragment must be attached by then.
     */
    val isSwapEnabled by lazy {
        resources.getBoolean(R.bool.configuration_is_swap_button_enabled)
    }

    private fun onLayoutChanged() {}

    fun enableSearchButton() {
        binding.btnSearch.isEnabled = true
        binding.btnSearch.alpha = 1f
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun getEndStation(): ODStation? {
        return ItineraryState.arrival
    }

    fun getStartStation(): ODStation? {
        return ItineraryState.departure
    }

    fun swapStations() {
        // The old departure is captured by also before departure is overwritten, and it then
        // becomes the arrival. If one stop is null, the other side becomes null and its field is
        // set to null text. Plain setText may trigger dropdown filtering, unlike the filter=false
        // calls in setupViews.
        getStartStation().also { currentEnd ->
            ItineraryState.departure = getEndStation()
            binding.actvStart.setText(ItineraryState.departure?.stopName)
            ItineraryState.arrival = currentEnd
            binding.actvEnd.setText(ItineraryState.arrival?.stopName)
        }
    }

    fun setupClickListeners() {
        binding.btnSwap.setOnClickListener { view ->
            onSwapClick(view)
        }
        binding.btnSearch.setOnClickListener { view ->
            onSearchClick(view)
        }
        binding.ivBackground.viewTreeObserver.removeOnGlobalLayoutListener {
            onLayoutChanged()
        }
    }

    private fun onSwapClick(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        swapStations()
    }

    private fun onSearchClick(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        // The network check comes first, so going offline changes no state and causes no
        // navigation.
        if (!AppUtils.isOnline(context)) {
            showToast(getString(R.string.common_alert_network_error))
            return
        }
        val departureStation = getStartStation()
        val arrivalStation = getEndStation()
        ItineraryState.departure = departureStation
        ItineraryState.arrival = arrivalStation
        val parentFragment = parentFragment
        // The parent performs the navigation. When this fragment is not hosted in an
        // ItineraryFragment, the click stops after storing the stops.
        if (parentFragment != null && parentFragment is ItineraryFragment) {
            parentFragment.openShopMap()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onStartItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // The adapter item is matched to a station by stopName equality. If nothing matches,
        // departure becomes null and the block below is skipped.
        val cityName = parent.getItemAtPosition(position)
        val city = ItineraryState.stations.firstOrNull { it.stopName == cityName }
        ItineraryState.departure = city
        getStartStation()?.also { startStation ->
            // clear end station
            ItineraryState.arrival = null
            // The arrival is cleared first, so the search and swap buttons hide until a new
            // arrival is picked.
            updateSearchButtons()
            // Load end stations
            val isOnline = AppUtils.isOnline(context)
            // Arrivals are requested only when online. Offline, the departure stays set, a toast
            // is shown and no arrival list loads.
            if (isOnline) {
                sendUiAction(
                    ItineraryEvent.DepartureChosen(
                        station = startStation
                    )
                )
            } else {
                showToast(getString(R.string.common_alert_network_error))
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showEndDropdown(view: View) {
        binding.actvEnd.showDropDown()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onEndItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        val cityName = parent.getItemAtPosition(position)
        // The name is looked up in the arrival list cached for the departure. A name not found
        // there leaves arrival null and the buttons unchanged.
        val city = ItineraryState.cache[ItineraryState.departure?.stopId]?.firstOrNull { it.stopName == cityName }
        ItineraryState.arrival = city

        getEndStation()?.also { endStation ->
            ItineraryState.arrival = endStation
            updateSearchButtons()
        }
        // The keyboard is hidden whether or not a station matched.
        AppUtils.hideKeyboard(requireActivity(), this.view)
    }

    fun showEndStations(
        list: List<ODStation>
    ) {
        binding.actvEnd.isEnabled = true
        // With no departure, the list is neither cached nor shown, although the field is still
        // enabled. With a departure, the list is cached under its stopId, and onViewCreated later
        // reads that entry to avoid a reload.
        getStartStation()?.also { startStation ->
            ItineraryState.cache[startStation.stopId] = list
            val cities = list.map {
                it.stopName
            }
            val adapter = StopNameAdapter(requireContext(), cities)
            binding.actvEnd.setAdapter(adapter)
            binding.actvEnd.isEnabled = true
            resetAdapterFilter(binding.actvEnd, adapter)
        }
    }

    fun setupViews() {
        setupClickListeners()
        val appName = resources.getString(R.string.app_name)
        binding.txtWelcome.text =
            String.format(resources.getString(R.string.od_search_label_welcome), appName)

        val background = binding.root.background
        // Only a ColorDrawable background yields a color; any other background passes null to
        // setContrastTextColor.
        val backgroundColor: Int? = (background as? ColorDrawable)?.color
        binding.txtWelcome.setContrastTextColor(backgroundColor)

        // the start's dropdown
        binding.actvStart.threshold = 0
        // The threshold of 0 set above lets the start dropdown open with nothing typed.
        binding.actvStart.setOnItemClickListener { parent, view, position, id ->
            onStartItemSelected(parent, view, position, id)
        }

        binding.etlEnd.setEndIconOnClickListener {
            showEndDropdown(it)
        }
        // the end's dropdown
        binding.actvEnd.setOnItemClickListener { parent, view, position, id ->
            onEndItemSelected(parent, view, position, id)
        }
        // The false argument restores the names from ItineraryState without filtering, so filling
        // the fields does not pop up the dropdowns.
        binding.actvStart.setText(getStartStation()?.stopName, false)
        binding.actvEnd.setText(getEndStation()?.stopName, false)
        updateSearchButtons()
        setupHeaderLink()
    }
}
