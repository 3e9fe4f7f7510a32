/*
 * Shows a transport timetable screen with two modes: the next passages at a station, and a full
 * day timetable for a chosen line. User input is turned into ScheduleState actions through
 * addAction, and the translator answers with TransportState values that render hands to the
 * drawing methods. That input comes from the line spinner, the day-part spinner, the date picker,
 * the direction toggle and the point-of-interest search. The selected line, direction, station
 * name, showDetails flag and traffic infos are kept on the activity and read again when later
 * states arrive. The chosen date lives in the date field's tag, so setDateText must run before
 * displayInformations or the picker reads it.
 */
package fr.torrolix.catp.ui.schedules

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.TranslatedActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import fr.torrolix.catp.ScoopApplication
import app.ui.binding2.SchedulesActivityBinding as ActivitySchedulesBinding
import app.ui.binding2.RealtimeItemBinding as TextViewRealtimeItemBinding
import app.ui.binding2.SchedulesViewBinding as ViewSchedulesBinding
import fr.torrolix.catp.repo.model.BoardingId
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.RealtimeData
import fr.torrolix.catp.repo.model.Schedule
import fr.torrolix.catp.repo.model.ScheduleFull
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.Terminus
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.search.SearchPointsOfInterestActivity
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity
import fr.catp.torrolix.vitalis.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import app.telvalix.TelvaLixAdapter
import app.telvalix.ScheduleState
import app.telvalix.TransportState
import app.telvalix.Direction2 as TravelDirection
import app.telvalix.setItemSelectedHandler
import app.binding.BindingAdapter
import app.util.AppConfiguration
import app.util.collapsePanel
import app.util.formatDate
import app.util.hide
import app.util.isNotNull
import app.util.startActivity
import app.util.makeInvisible
import app.util.setupToolbar
import app.util.show
import app.util.stopRefreshing

class SchedulesActivity : TranslatedActivity<ActivitySchedulesBinding, ScheduleState, TransportState, SchedulesTranslator>() {
    /**
     * Line picked in the spinner; null while the placeholder entry is selected, and then
     * displayInformations sends nothing.
     */
    var line: Line? = null
    /**
     * Station name passed in the launch intent; used to drop that station's terminus from
     * timetables and direction labels.
     */
    var stationName: String? = null
        private set
    /**
     * Read by ScheduleItemRenderer: when true each time is suffixed with its terminus code; set by
     * renderDetails from the terminus count.
     */
    var showDetails: Boolean = true
        private set
    private var lines: List<Line> = arrayListOf()
    /**
     * Latest traffic infos, handed to TelvaLixAdapter together with realtime passages.
     */
    var trafficInfos: List<TrafficInfo> = arrayListOf()
        private set
    /**
     * Direction sent with every line request; reset to ALLER on each line selection and
     * overwritten by the direction returned in schedule details.
     */
    var direction: TravelDirection = TravelDirection.ALLER
    /**
     * Pattern for the date sent in LineSelection, for example 2024-03-15 style year-month-day.
     */
    private val dateFormat = "yyyy-MM-dd"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        //---------------------------------------------------------------------//
        // Top bar initialization
        binding.swipeLayout.isEnabled = false
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.viewAppBarLayout.toolbarLogo.setOnClickListener {
            onHomeClick(it)
        }
        setupPanelListener()
        // Form initialization
        setFormEnabled(false)
        // Stores today's Date in the tag so later reads of the tag always find a Date.
        setDateText(binding.dragView.viewSchedulesForm.tvSelectDate, Date())
        // Recycler view for station details
        binding.rvNextPassages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Tapping a line in the next-passages list opens its traffic infos, passing the line code
        // as "line_request".
        binding.rvNextPassages.adapter = TelvaLixAdapter { lineCode ->
            startActivity(Intent(this, TrafficInfosActivity::class.java).apply { putExtra("line_request", lineCode) })
        }
        binding.noPassageLayout.root.makeInvisible()
        // Line selector
        val lineSelectors = mutableListOf(resources.getString(R.string.fiche_horaire_1_placeholder_lineselect))
        val arrayAdapterLine = ArrayAdapter(this, R.layout.spinner_select_line_item, lineSelectors)
        binding.dragView.viewSchedulesForm.spinnerSelectLine.adapter = arrayAdapterLine
        arrayAdapterLine.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Day part selector
        val dayParts = mutableListOf(
            resources.getString(R.string.fiche_horaire_1_label_morning),
            resources.getString(R.string.fiche_horaire_1_label_afternoon),
            resources.getString(R.string.fiche_horaire_1_label_evening)
        )
        val arrayAdapterDayParts = ArrayAdapter(this, R.layout.spinner_select_line_item, dayParts)
        binding.dragView.viewSchedulesForm.spinnerSelectDayPart.adapter = arrayAdapterDayParts
        arrayAdapterDayParts.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Selections are ignored while the spinner is disabled, which is the case whenever the
        // line placeholder is selected.
        binding.dragView.viewSchedulesForm.spinnerSelectDayPart.setItemSelectedHandler { _, _, _, _ ->
            if (binding.dragView.viewSchedulesForm.spinnerSelectDayPart.isEnabled) {
                displayInformations()
            }
        }
        // On station name selected whith intent
        stationName = intent.getStringExtra("STATION_NAME")
        // When launched for a station, its passages are requested at once and a refresh repeats
        // the same request.
        stationName?.let {
            addAction(ScheduleState.StationSelection(it))
            binding.swipeLayout.isEnabled = true
            binding.swipeLayout.setOnRefreshListener {
                onStationNameRefresh(it)
            }
        }
        // Flips the arrow icon beside each spinner whenever the spinner's open state changes.
        binding.dragView.viewSchedulesForm.spinnerSelectLine.setOnStateChange {
            rotate(binding.dragView.viewSchedulesForm.icSelectLine)
        }
        binding.dragView.viewSchedulesForm.spinnerSelectDayPart.setOnStateChange {
            rotate(binding.dragView.viewSchedulesForm.imSelectDay)
        }
        binding.dragView.viewSchedulesForm.viewTimeSheetLayout.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Starts empty; showSchedules fills it with pairs of an hour key and the schedules in that
        // hour.
        binding.dragView.viewSchedulesForm.viewTimeSheetLayout.recyclerView.adapter = BindingAdapter(ViewSchedulesInflater, emptyList<Pair<String, List<Schedule>>>()) { holder, pair, position ->
            holder.binding.container.setBackgroundColor(
                if (position % 2 == 0)
                    Color.parseColor("#F1F1F1")
                else
                    Color.parseColor("#FAFAFA")
            )
            // Keys reaching this adapter already parsed as integers in filterByPeriod, so toInt
            // does not fail here.
            val num = pair.first.toInt()
            // Hours past midnight wrap to the clock hour, for example key "25" gives 25 % 24 = 1
            // and shows "01".
            val key = String.format("%02d", num % 24)
            holder.binding.tvHour.text = key
            // Columns follow screen width, so each hour row lays its departure times out as a
            // grid.
            val columnCount = getColumnCount()
            holder.binding.rvRealTime.layoutManager =
                GridLayoutManager(this, columnCount, GridLayoutManager.VERTICAL, false)
            holder.binding.rvRealTime.adapter = BindingAdapter(
                TextViewRealtimeItemBinding::inflate,
                pair.second,
                ScheduleItemRenderer(this)
            )
        }
        // Enabled only once schedule details carry both boarding ids, in updateBoardingButton.
        binding.dragView.viewSchedulesForm.btnSearchPoi.isEnabled = false
    }

    override val bindingInflater = ActivityBindingInflater

    /**
     * Obtained through ViewModelProvider, so the same translator instance is returned across
     * configuration changes.
     */
    override fun createTranslator() = ViewModelProvider(this, BaseTranslator.factory)[SchedulesTranslator::class.java]

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like the back button.
        super.onBackPressed()
        return true
    }

    /**
     * Routes each TransportState to the method that draws it; the form, the next-passages list and
     * the loading indicators all change only through here.
     */
    override fun render(ui: TransportState) {
        when (ui) {
            is TransportState.Error, is TransportState.Empty, is TransportState.Loading -> {
                binding.swipeLayout.stopRefreshing()
                binding.swicher.displayedChild = 0
                binding.progressBarLoading.hide()
                binding.noPassageLayout.tvMessage.setText(fr.catp.torrolix.vitalis.R.string.horaires_prochains_passages_results_horaires_error_server)
            }
            is TransportState.LineList -> {
                // Kept so the spinner listener can map a position back to a Line.
                lines = ui.stationLines
                updateLines(ui.stationLines)
            }
            is TransportState.PassageList -> {
                // Realtime passages are shown only when the app configuration enables realtime.
                if (isContainsRealtime()) showRealtime(ui.nextPassages)
            }
            is TransportState.ScheduleDetails -> renderDetails(ui)
            is TransportState.StationInfo -> {
                // Clears the previous station's passages before the new station is shown.
                binding.rvNextPassages.adapter?.let {
                    if (it is TelvaLixAdapter) it.updateData(mutableListOf(), mutableListOf())
                }
                showStation(ui.station)
            }
            is TransportState.TrafficList -> updateTrafficInfos(ui.trafficInfos)
            is TransportState.Progress -> setLoading(ui.isLoading)
            is TransportState.Initial -> {
                binding.dragView.viewSchedulesForm.progressBarLine.show()
                binding.dragView.viewSchedulesForm.switcherTimeTable.hide()
            }
            else -> {}
        }
    }

    /**
     * Handles the point-of-interest search started by startSearchActivity and switches the screen
     * to the chosen station.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 236 is the request code used by startSearchActivity
        if (requestCode == 236
            && intent != null
            && resultCode == Activity.RESULT_OK
        ) {
            // The returned address is converted to a Station; if the extra is missing, poi is null
            // and only the panel and refresh changes apply.
            val poi: Station? = intent.getParcelableExtra<GenericAddress>("poi_address")?.toStation()
            binding.slidingupPanelSchedules.collapsePanel()
            binding.swipeLayout.isEnabled = true
            poi?.let {
                addAction(ScheduleState.StationSelection(it.name))
                // Refreshing afterwards asks again for this same station.
                binding.swipeLayout.setOnRefreshListener { onStationSelected(it) }
                binding.tvStationName.text = it.name
            }
        } else if (requestCode == 236) {
            setFormEnabled(true)
        }
    }

    /**
     * Builds a LineSelection from the current line, the date in the date field's tag and the
     * current direction; the view parameter lets it serve as a click handler.
     */
    fun displayInformations(view: View? = null) {
        // The date is formatted in the app's configured time zone rather than the device's.
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.FRANCE).apply { timeZone = AppConfiguration.cityTimeZone }
        // The cast relies on the tag holding a Date, which setDateText puts there in onCreate and
        // onDateSet.
        val selectedDate = simpleDateFormat.format(binding.dragView.viewSchedulesForm.tvSelectDate.tag as Date)
        line?.lineId?.let {
            addAction(
                ScheduleState.LineSelection(
                    lineId = it,
                    date = selectedDate,
                    direction = direction
                )
            )
        }
    }

    /**
     * Refills the line spinner with the placeholder and one "id : name" entry per line, then
     * attaches the selection listener that drives line requests.
     */
    private fun updateLines(lines: List<Line>) {
        binding.dragView.viewSchedulesForm.switcherTimeTable.hide()
        val adapter = binding.dragView.viewSchedulesForm.spinnerSelectLine.adapter
        if (adapter is ArrayAdapter<*>) {
            (adapter as ArrayAdapter<String>).clear()
            adapter.add(resources.getString(R.string.fiche_horaire_1_placeholder_lineselect))
            adapter.addAll(lines.map { "${it.lineId} : ${it.name}" })
            adapter.notifyDataSetChanged()
        }
        // With no lines the spinner keeps only the placeholder and gets no selection listener.
        if (lines.isEmpty()) {
            return
        }
        binding.dragView.viewSchedulesForm.spinnerSelectLine.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the placeholder: the day-part spinner and date field are disabled
                // and the form is reset.
                binding.dragView.viewSchedulesForm.spinnerSelectDayPart.isEnabled = position != 0
                binding.dragView.viewSchedulesForm.tvSelectDate.isEnabled = position != 0
                binding.dragView.viewSchedulesForm.labelDate.isEnabled = position != 0
                direction = TravelDirection.ALLER
                if (position == 0) {
                    resetForm()
                } else {
                    // Skips the placeholder, for example position 3 selects lines[2].
                    line = lines[position.dec()]
                    displayInformations()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                binding.dragView.viewSchedulesForm.spinnerSelectLine.prompt = resources.getString(R.string.fiche_horaire_1_placeholder_lineselect)
                // Falls back to the placeholder as if position 0 had been picked.
                if (lines.isNotEmpty()) {
                    onItemSelected(parent, null, 0, 0)
                }
            }
        }
        binding.dragView.viewSchedulesForm.spinnerSelectLine.isEnabled = true
        // Selects the placeholder, so no line is active after a new list arrives.
        binding.dragView.viewSchedulesForm.spinnerSelectLine.setSelection(0)
    }

    private fun rotate(flechIcon: ImageView) {
        // Toggles between 0 and 180 degrees: 0 gives |0 - 180| = 180 and 180 gives |180 - 180| =
        // 0.
        flechIcon.rotation = (abs(flechIcon.rotation.toInt() - 180)).toFloat()
    }

    private fun setupPanelListener() {
        binding.slidingupPanelSchedules.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(view: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
                // A collapsed panel shows an up arrow and rounded background; any other state
                // shows a down arrow and the timetable background.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    binding.dragView.ivPanelToggle.setImageResource(R.drawable.ic_up_arrow)
                    binding.dragView.panelContainer.background = ContextCompat.getDrawable(this@SchedulesActivity.baseContext, fr.catp.torrolix.vitalis.R.drawable.background_schedules_rounded)
                } else {
                    binding.dragView.ivPanelToggle.setImageResource(R.drawable.ic_down_arrow)
                    binding.dragView.panelContainer.background = ContextCompat.getDrawable(this@SchedulesActivity.baseContext, fr.catp.torrolix.vitalis.R.drawable.background_schedules_timetables)
                }
            }

            override fun onPanelSlide(view: View?, slideOffset: Float) {
            }
        })
    }

    private fun isContainsRealtime(): Boolean = AppConfiguration.isContainsRealtime

    private fun setFormEnabled(enable: Boolean) {
        binding.dragView.viewSchedulesForm.spinnerSelectLine.isEnabled = enable
        binding.dragView.viewSchedulesForm.spinnerSelectDayPart.isEnabled = enable
        binding.dragView.viewSchedulesForm.tvSelectDate.isEnabled = enable
    }

    /**
     * Flips the direction and requests the timetable again for the same line and date.
     */
    fun toggleDirection(view: View) {
        this.direction = this.direction.opposite()
        displayInformations()
    }

    /**
     * Clears the selected line and hides the direction labels, POI button and timetable.
     */
    private fun resetForm() {
        line = null
        binding.dragView.viewSchedulesForm.tvDirection.makeInvisible()
        binding.dragView.viewSchedulesForm.labelDirection.makeInvisible()
        binding.dragView.viewSchedulesForm.btnSearchPoi.isEnabled = false
        binding.dragView.viewSchedulesForm.switcherTimeTable.hide()
    }

    private fun onStationSelected(station: Station) {
        addAction(ScheduleState.StationSelection(station.name))
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity and removes activities stacked
     * above it.
     */
    private fun onHomeClick(view: View) {
        val intent = Intent(this, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        intent.startActivity(this)
    }

    private fun onStationNameRefresh(stationName: String) {
        addAction(ScheduleState.StationSelection(stationName))
    }

    /**
     * Shows the station name, hides the timetable, then asks for the station's details and sends a
     * Reset, in that order.
     */
    private fun showStation(station: Station) {
        binding.tvStationName.text = station.name
        binding.dragView.viewSchedulesForm.switcherTimeTable.hide()
        addAction(ScheduleState.StationDetails(station = station))
        addAction(ScheduleState.Reset())
    }

    /**
     * Stores the infos for showRealtime, shows the loading bar and sends Cleared.
     */
    private fun updateTrafficInfos(trafficInfos: List<TrafficInfo>): Boolean {
        this.trafficInfos = trafficInfos
        binding.progressBarLoading.show()
        addAction(ScheduleState.Cleared())
        return true
    }

    private fun setLoading(isLoading: Boolean) {
        binding.swipeLayout.isRefreshing = isLoading
    }

    /**
     * Fills the timetable panel from schedule details: terminus legend, boarding button, direction
     * label and the schedules grouped by hour.
     */
    private fun renderDetails(state: TransportState.ScheduleDetails) {
        // Show details
        if (state.schedules.terminuses.size < 2) {
            showDetails = false
            binding.dragView.viewSchedulesForm.viewTimeSheetLayout.tvInfo.hide()
        } else {
            showDetails = true
            binding.dragView.viewSchedulesForm.viewTimeSheetLayout.tvInfo.show()
            // One legend line per terminus, for example "A : Name", matching the code suffix shown
            // after each time.
            binding.dragView.viewSchedulesForm.viewTimeSheetLayout.tvInfo.text = state.schedules.terminuses.joinToString("\n") { "${it.code} : ${it.name}" }
        }
        // Update buttons
        updateBoardingButton(boardingId = state.boardingId, newDirection = state.directionBlock)
        updateDirectionLabel(terminuses = state.schedules.terminuses)
        // Departures ending at the station given in the intent are removed before grouping.
        val stationSchedule = filterSchedules(state.schedules, stationName)
        groupSchedules(stationSchedule)
        // Set render schedules
        if (state.schedules.schedules.isEmpty()) {
            binding.dragView.viewSchedulesForm.noResultLayout.tvMessage.text = resources.getText(R.string.timetables_not_available)
            binding.dragView.viewSchedulesForm.switcherTimeTable.displayedChild = 0
        }
        binding.dragView.viewSchedulesForm.progressBarLine.makeInvisible()
    }

    private fun updateBoardingButton(boardingId: BoardingId, newDirection: TravelDirection) {
        // The POI search button is enabled only when both the aller and retour boarding ids are
        // non-empty.
        binding.dragView.viewSchedulesForm.btnSearchPoi.isEnabled =
            !boardingId.aller.isNullOrEmpty() && !boardingId.retour.isNullOrEmpty()
        this.direction = newDirection
    }

    /**
     * Groups schedules by the hour part of their time, re-enables the form and passes the groups
     * on to the day-part filter.
     */
    private fun groupSchedules(schedules: List<Schedule>) {
        binding.dragView.viewSchedulesForm.switcherTimeTable.show()
        binding.progressBarLoading.makeInvisible()
        val groupedSchedule: MutableMap<String, MutableList<Schedule>> = mutableMapOf()
        setFormEnabled(true)
        schedules.forEach { schedule ->
            with(schedule.time.split(":".toRegex())[0]) {
                if (groupedSchedule[this] == null) {
                    groupedSchedule[this] = mutableListOf(schedule)
                } else {
                    groupedSchedule[this]?.add(schedule)
                }
            }
        }
        filterByPeriod(groupedSchedule)
    }

    private fun filterByPeriod(schedulesByPeriod: MutableMap<String, MutableList<Schedule>>) {
        if (binding.dragView.viewSchedulesForm.spinnerSelectDayPart.selectedItemPosition > 3) {
            binding.dragView.viewSchedulesForm.spinnerSelectDayPart.setSelection(0)
        }
        val results = mutableMapOf<String, MutableList<Schedule>>()
        schedulesByPeriod.forEach { entry ->
            try {
                val hour = entry.key.toInt()
                // Day-part position picks an hour range: morning 0..11, afternoon 12..17, evening
                // 18..36, which includes keys past midnight such as "25".
                val hourInRange = when (binding.dragView.viewSchedulesForm.spinnerSelectDayPart.selectedItemPosition) {
                    0 -> hour in 0..11
                    1 -> hour in 12..17
                    2 -> hour in 18..36
                    else -> {
                        // This exception is not caught below, since the catch handles only
                        // NumberFormatException.
                        throw IllegalArgumentException("Period not existent :$hour")
                    }
                }
                if (hourInRange) {
                    results[entry.key] = entry.value
                }
            } catch (e: NumberFormatException) {
                // Keys that are not hours are left out
            }
        }
        showSchedules(results)
    }

    /**
     * Opens the point-of-interest search with request code 236 and disables the form until a
     * timetable is shown again.
     */
    fun startSearchActivity(view: View) {
        val intent = SearchPointsOfInterestActivity.newIntent(this, true)
        setFormEnabled(false)
        startActivityForResult(intent, 236)
    }

    /**
     * Shows the hour groups, or the no-result view when the selected period holds none.
     */
    private fun showSchedules(groupedSchedule: Map<String, List<Schedule>>) {
        // The container is shown only when some hour holds an on-demand departure.
        if (hasSchedules(groupedSchedule)) binding.dragView.viewSchedulesForm.viewTimeSheetLayout.containerTod.show() else binding.dragView.viewSchedulesForm.viewTimeSheetLayout.containerTod.hide()
        binding.dragView.viewSchedulesForm.switcherTimeTable.show()
        if (groupedSchedule.isEmpty()) {
            binding.dragView.viewSchedulesForm.noResultLayout.tvMessage.setText(R.string.horaires_msg_fiche_period_noresult)
            binding.dragView.viewSchedulesForm.switcherTimeTable.displayedChild = 0
            // With no result the direction label falls back to the first city of the current
            // direction of the selected line.
            binding.dragView.viewSchedulesForm.tvDirection.text = (if (direction == TravelDirection.ALLER) {
                line?.direction?.aller?.firstOrNull()
            } else {
                line?.direction?.retour?.firstOrNull()
            }).toString()
            return
        } else {
            binding.dragView.viewSchedulesForm.switcherTimeTable.displayedChild = 1
        }
        @Suppress("UNCHECKED_CAST")
        (binding.dragView.viewSchedulesForm.viewTimeSheetLayout.recyclerView.adapter as? BindingAdapter<Pair<String, List<Schedule>>, ViewSchedulesBinding>)?.apply {
            // Replaces the adapter's rows with the (hour, schedules) pairs.
            update(groupedSchedule.toList())
            notifyDataSetChanged()
        }
    }

    /**
     * Shows next passages in place of the timetable, limited to the first ten, or the empty
     * message when there are none.
     */
    private fun showRealtime(realtimes: List<RealtimeData>) {
        binding.dragView.viewSchedulesForm.switcherTimeTable.hide()
        binding.swicher.show()
        binding.progressBarLoading.makeInvisible()
        if (realtimes.isNullOrEmpty()) {
            binding.swicher.displayedChild = 0
            binding.noPassageLayout.root.show()
            binding.noPassageLayout.tvMessage.text = resources.getText(R.string.horaires_prochains_passages_results_horaires_error_empty)
        } else {
            binding.slidingupPanelSchedules.collapsePanel()
            binding.swicher.displayedChild = 1
            binding.rvNextPassages.adapter?.let {
                if (it is TelvaLixAdapter) it.updateData(realtimes.take(10), trafficInfos)
            }
        }
        // Once a station name is shown, the panel is collapsed in both cases.
        if (binding.tvStationName.text.length > 0) binding.slidingupPanelSchedules.collapsePanel()
    }

    /**
     * Keeps the Date itself in the tag next to its formatted text, so the date can be read back
     * without parsing.
     */
    private fun setDateText(view: TextView, date: Date) {
        view.apply {
            tag = date
            text = date.formatDate()
        }
    }

    fun diplayDateTimePicker(view: View?) {
        val calendar = java.util.Calendar.getInstance()

        // The picker opens on the date currently selected.
        calendar.time = binding.dragView.viewSchedulesForm.tvSelectDate.tag as Date
        DatePickerDialog(
            this,
            ::onDateSet,
            calendar.get(java.util.Calendar.YEAR),
            calendar.get(java.util.Calendar.MONTH),
            calendar.get(java.util.Calendar.DAY_OF_MONTH)
        ).apply {
            // Dates before today cannot be picked.
            datePicker.minDate = System.currentTimeMillis()
            show()
        }
    }

    private fun onDateSet(dp: DatePicker, year: Int, month: Int, day: Int) {
        // Only year, month and day are set, so the time of day stays the current one; month is
        // zero-based in both DatePicker and Calendar.
        val newDate: Calendar = Calendar.getInstance().apply { set(year, month, day) }
        setDateText(binding.dragView.viewSchedulesForm.tvSelectDate, newDate.time)
        displayInformations()
    }

    // True when at least one hour holds an on-demand departure
    private fun hasSchedules(schedules: Map<String, List<Schedule>>): Boolean {
        // Each hour is mapped to its first on-demand schedule or null, then hours with null are
        // dropped.
        return schedules
            .mapValues { it.value.firstOrNull { schedule -> schedule.onDemand } }
            .filterValues { it.isNotNull }
            .isNotEmpty()
    }

    /**
     * Removes schedules whose terminus code is the code of the terminus named stationName; if none
     * matches, the comparison is against null and every schedule with a non-null code stays.
     */
    private fun filterSchedules(schedules: ScheduleFull, stationName: String?): List<Schedule> {
        val stationDetails = schedules.terminuses.find { it.name == stationName }
        return schedules.schedules.filter { it.terminusCode != stationDetails?.code }
    }

    /**
     * Direction label: remaining terminus names joined by "|", else the first city of the current
     * direction, else hidden.
     */
    private fun updateDirectionLabel(terminuses: List<Terminus>) {
        val directionCities = when (direction) {
            TravelDirection.RETOUR -> line?.direction?.retour ?: emptyList()
            TravelDirection.ALLER -> line?.direction?.aller ?: emptyList()
        }
        // The current station is never listed as a destination.
        val filteredTerminuses = terminuses.filterNot { it.name == stationName }
        val cities = if (filteredTerminuses.isNotEmpty())
            filteredTerminuses.joinToString("|") { it.name }
        else if (directionCities.isNotEmpty())
            directionCities.first()
        else
            ""
        if (cities.isEmpty()) {
            binding.dragView.viewSchedulesForm.tvDirection.makeInvisible()
            binding.dragView.viewSchedulesForm.labelDirection.makeInvisible()
        } else {
            binding.dragView.viewSchedulesForm.tvDirection.show()
            binding.dragView.viewSchedulesForm.labelDirection.show()
            binding.dragView.viewSchedulesForm.tvDirection.text = cities
        }
    }

    companion object {
        /**
         * The station name goes in the "STATION_NAME" extra, read back in onCreate.
         */
        fun newIntent(context: Context, stationName: String? = null): Intent = Intent(context, SchedulesActivity::class.java).putExtra(
            "STATION_NAME", stationName
        )
    }

    /**
     * One column per 45 dp of screen width: 1080 px at density 3 gives 360 dp and 360 / 45 = 8
     * columns.
     */
    private fun getColumnCount(): Int {
        val metrics: DisplayMetrics = ScoopApplication.get().resources.displayMetrics
        val screenWidthDP = metrics.widthPixels / metrics.density
        return (screenWidthDP / 45).toInt()
    }
}
