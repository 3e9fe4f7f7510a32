/*
 * Shows a transit stop's timetable by day, for a station taken from the launching intent or from
 * the search screen. User actions become ScheduleState actions sent through addAction, and the
 * translator answers with TransportState values that render() sends to the matching handler.
 * Picking a line in the spinner sends a LineSelection with the chosen date and direction. The
 * ScheduleDetails reply is filtered by terminus, grouped by hour, narrowed to the selected part of
 * the day and shown in a nested grid. Mutable fields such as selectedLine, direction, stationName,
 * lines and showTerminusName carry state between these callbacks.
 */
package fr.torrolix.catp.ui.schedules

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingAdapter
import app.telvalix.Direction2
import app.telvalix.ScheduleState
import app.telvalix.TransportState
import app.telvalix.setItemSelectedHandler
import app.ui.base.TranslatedActivity
import app.ui.binding2.NoTelvaLixActivityBinding
import app.ui.binding2.RealtimeItemBinding
import app.ui.binding2.SchedulesViewBinding
import app.util.AppConfiguration
import app.util.formatDate
import app.util.hide
import app.util.isNotNull
import app.util.makeInvisible
import app.util.setupToolbar
import app.util.show
import app.util.startActivity
import app.util.stopRefreshing
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.BoardingId
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.Schedule
import fr.torrolix.catp.repo.model.ScheduleFull
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.Terminus
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.search.SearchPointsOfInterestActivity
import fr.catp.torrolix.vitalis.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class SchedulesNoTelvaLixActivity : TranslatedActivity<NoTelvaLixActivityBinding, ScheduleState, TransportState, SchedulesTranslator>() {

    /**
     * Set from the line spinner and cleared by resetSelection, and displayInformations sends a
     * request only while it is non-null.
     */
    var selectedLine: Line? = null
    /**
     * Filled only from EXTRA_STATION_NAME, and used to drop the current stop from both the
     * schedule filter and the direction label.
     */
    var stationName: String? = null
    /**
     * Set in onScheduleLoaded before the grid rebinds, and read by each cell to decide whether the
     * terminus code goes after the minutes.
     */
    var showTerminusName = true

    private var lines: List<Line> = emptyList()
    private var trafficInfos: List<TrafficInfo> = emptyList()
    /**
     * Reset to ALLER on every line pick, flipped by toggleDirection and overwritten by the
     * direction carried in each ScheduleDetails state.
     */
    var direction : Direction2 = Direction2.ALLER

    /**
     * Request dates use this pattern, so 5 March 2024 is sent as "2024-03-05".
     */
    private val dateFormatPattern = "yyyy-MM-dd"

    override fun createTranslator(): SchedulesTranslator {
        return ViewModelProvider(this, BaseTranslator.factory).get(
            SchedulesTranslator::class.java)
    }

    override val bindingInflater: (LayoutInflater) -> NoTelvaLixActivityBinding get() {
        return NoTelvaLixActivityBinding::inflate
    }

    /**
     * Each state goes to its own handler, while Error, Empty and Loading only stop the swipe
     * refresh indicator.
     */
    override fun render(ui: TransportState) {
        when (ui) {
            is TransportState.LineList -> {
                // The list is kept alongside the spinner entries built from it.
                lines = ui.stationLines
                populateLines(ui.stationLines)
            }
            is TransportState.ScheduleDetails -> {
                onScheduleLoaded(ui)
            }
            is TransportState.StationInfo -> {
                showStation(ui.station)
            }
            is TransportState.TrafficList -> {
                setTrafficInfos(ui.trafficInfos)
            }
            is TransportState.Progress -> {
                setRefreshing(ui.isLoading)
            }
            is TransportState.Initial -> {
                binding.dragView.viewSchedulesForm.progressBarLine.show()
                binding.dragView.viewSchedulesForm.switcherTimeTable.hide()
            }

            is TransportState.Error,
            is TransportState.Empty,
            is TransportState.Loading  -> {
                binding.swipeLayout.stopRefreshing()
            }
            else -> {}
        }
    }

    /**
     * Stores the list and sends a Cleared action, and it always returns true.
     */
    private fun setTrafficInfos(trafficInfos: List<TrafficInfo>): Boolean {
        this.trafficInfos = trafficInfos

        addAction(ScheduleState.Cleared())

        return true
    }

    /**
     * Finds the code of the terminus whose name equals the stop name and drops every schedule
     * ending there. With terminuses A "Gare" and B "Centre" and stop "Gare", only schedules whose
     * terminusCode is not A remain. If no name matches, the code is null and schedules with a
     * non-null terminusCode all remain.
     */
    private fun filterSchedulesForLine(schedule: ScheduleFull, stoppingPointName: String?): List<Schedule> =
        schedule.schedules.filter { scheduleIt ->
            // Get matching terminus for the current stopping point
            val terminus = schedule.terminuses.firstOrNull { terminus ->
                terminus.name == stoppingPointName
            }?.code

            scheduleIt.terminusCode != terminus
        }

    private fun onScheduleLoaded(state: TransportState.ScheduleDetails) {
        // Hide the header part if there is only 1 terminus
        if (state.schedules.terminuses.size < 2) {
            showTerminusName = false
            binding.dragView.viewSchedulesForm.viewTimeSheetLayout.tvInfo.hide()
        }
        else {
            showTerminusName = true
            binding.dragView.viewSchedulesForm.viewTimeSheetLayout.tvInfo.show()
            // Builds a legend with one "code : name" line per terminus, for example "A : Gare",
            // matching the code added after each minute in the grid.
            binding.dragView.viewSchedulesForm.viewTimeSheetLayout.tvInfo.text = state.schedules.terminuses.joinToString("\n") { terminus -> "${terminus.code} : ${terminus.name}" }
        }

        // Runs before the schedules are drawn, so this.direction already matches the reply when
        // the label and the empty state read it.
        updateBoardingButton(state.boardingId, state.directionBlock)
        updateDirectionLabel(state.schedules.terminuses)
        val schedules = filterSchedulesForLine(state.schedules, this.stationName)
        populateSchedules(schedules)
        if (state.schedules.schedules.isEmpty()){
            // Child 0 of the switcher is the empty state. Its text is set after the schedules are
            // drawn, so it is not replaced by the no-result text.
            binding.dragView.viewSchedulesForm.noResultLayout.tvMessage.text = getText(R.string.timetables_not_available)
            binding.dragView.viewSchedulesForm.switcherTimeTable.displayedChild = 0
        }
        binding.dragView.viewSchedulesForm.progressBarLine.makeInvisible()
    }

    /**
     * The label joins, with "|", every terminus whose name differs from the stop. If none is left,
     * it uses the first name in the selected line's list for the current direction. If both are
     * empty, the label and its caption are made invisible.
     */
    private fun updateDirectionLabel(listTerminus: List<Terminus>) {
        val direction = this.selectedLine?.direction
        val directionList = when(this.direction) {
            Direction2.ALLER -> direction?.aller
            Direction2.RETOUR -> direction?.retour
        }?: emptyList()

        val terminusList = listTerminus.filter{it.name!=this.stationName}

        val textDirection = terminusList.takeIf { it.isNotEmpty() }?.joinToString("|") { it.name }
            ?: directionList.takeIf { it.isNotEmpty() }?.first()
            ?: ""

        if(textDirection.isEmpty()){
            binding.dragView.viewSchedulesForm.tvDirection.makeInvisible()
            binding.dragView.viewSchedulesForm.labelDirection.makeInvisible()
        }else{
            binding.dragView.viewSchedulesForm.tvDirection.show()
            binding.dragView.viewSchedulesForm.labelDirection.show()
            binding.dragView.viewSchedulesForm.tvDirection.text = textDirection
        }
    }

    /**
     * Shows the station name and hides the timetable, then sends StationDetails followed by Reset
     * in that order.
     */
    private fun showStation(station: Station) {
        binding.tvStationName.text = station.name
        binding.dragView.viewSchedulesForm.switcherTimeTable.hide()
        addAction(ScheduleState.StationDetails(station))
        addAction(ScheduleState.Reset())
    }

    private fun setRefreshing(loading: Boolean) {
        binding.swipeLayout.isRefreshing = loading
    }

    /**
     * The Date goes in the view's tag, because the date picker and displayInformations read the
     * value back from there rather than from the text.
     */
    private fun setDateText(tv: TextView, date: Date) {
        tv.tag = date
        tv.text = date.formatDate()
    }

    /**
     * Starts the picker on the date stored in the tag. After a pick it stores the new date and
     * asks again for the selected line.
     */
    fun diplayDateTimePicker(view: View){
        val yearInstance = Calendar.getInstance()
        yearInstance.time = binding.dragView.viewSchedulesForm.tvSelectDate.tag as Date
        val datePicker = DatePickerDialog(this, { _, year, month, day ->
            val yearSelect = Calendar.getInstance()
            yearSelect.set(year, month, day)
            setDateText(binding.dragView.viewSchedulesForm.tvSelectDate, yearSelect.time)
            displayInformations()
        }, yearInstance.get(Calendar.YEAR), yearInstance.get(Calendar.MONTH), yearInstance.get(Calendar.DAY_OF_MONTH))
        // Setting minDate to the current time keeps past days from being picked.
        datePicker.datePicker.minDate = System.currentTimeMillis()
        datePicker.show()
    }

    /**
     * Formats the stored date in the city time zone, so the day sent matches the city's calendar
     * and not the device's. Nothing is sent while no line is selected.
     */
    fun displayInformations(view: View? = null){
        val sdf = SimpleDateFormat(dateFormatPattern, Locale.FRANCE)
        sdf.timeZone = AppConfiguration.cityTimeZone
        val date = sdf.format(binding.dragView.viewSchedulesForm.tvSelectDate.tag as Date)
        selectedLine?.lineId?.let {
            addAction(ScheduleState.LineSelection(it, date, direction = direction))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the search screen's request code with a successful result and data is handled.
        if (requestCode == REQUEST_CODE_STATION && data != null && resultCode == Activity.RESULT_OK) {
            val poi= data.getParcelableExtra<GenericAddress>("poi_address")
            val station = poi?.toStation()
            binding.swipeLayout.isEnabled = true
            station?.let {
                addAction(ScheduleState.StationSelection(station.name))
                // Pull-to-refresh sends the same station again, so a refresh reloads that station.
                binding.swipeLayout.setOnRefreshListener{
                    addAction(ScheduleState.StationSelection(station.name))
                }
                binding.tvStationName.text = it.name
            }
        } else if (requestCode == REQUEST_CODE_STATION) {
            setFormEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(
            this, binding.viewAppBarLayout.toolbar, binding.viewAppBarLayout.toolbarLogo, binding.viewAppBarLayout.logoDepartmentGroup,
            binding.viewAppBarLayout.departmentName, binding.viewAppBarLayout.regionLogo, binding.viewAppBarLayout.departmentLogo, this
        )

        // Pull-to-refresh stays off until a station is known from the intent or from the search
        // result.
        binding.swipeLayout.isEnabled = false

        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.viewAppBarLayout.toolbarLogo.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.startActivity(this)
        }

        // The form starts disabled, which also stops the day-part handler below from firing while
        // the spinners are set up.
        setFormEnabled(false)
        // Seeds the tag with today's date, because diplayDateTimePicker and displayInformations
        // cast the tag to Date.
        setDateText(binding.dragView.viewSchedulesForm.tvSelectDate, Date())

        // Spinner lines
        val line = mutableListOf(resources.getString(R.string.fiche_horaire_1_placeholder_lineselect))
        // Position 0 holds the placeholder until populateLines adds the lines after it.
        val adapterSpin = ArrayAdapter(this, R.layout.spinner_select_line_item, line)
        binding.dragView.viewSchedulesForm.spinnerSelectLine.adapter = adapterSpin
        adapterSpin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Spinner day's part
        val morning = resources.getString(R.string.fiche_horaire_1_label_morning)
        val afternoon = resources.getString(R.string.fiche_horaire_1_label_afternoon)
        val evening = resources.getString(R.string.fiche_horaire_1_label_evening)

        // The order morning, afternoon, evening must match positions 0, 1 and 2 in filterByPeriod.
        val cat = mutableListOf(morning, afternoon, evening)
        val adapterSpin2 = ArrayAdapter(this, R.layout.spinner_select_line_item, cat)
        binding.dragView.viewSchedulesForm.spinnerSelectDayPart.adapter = adapterSpin2
        adapterSpin2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.dragView.viewSchedulesForm.spinnerSelectDayPart.setItemSelectedHandler(
            { parent, view, position, id ->
                // Filter only if the form is enabled
                if (binding.dragView.viewSchedulesForm.spinnerSelectDayPart.isEnabled) {
                    displayInformations()
                }
            }
        )

        // When a station name arrives with the intent, its schedules are requested at once and
        // pull-to-refresh is turned on.
        intent.getStringExtra(EXTRA_STATION_NAME)?.let {
            this.stationName = it
            addAction(ScheduleState.StationSelection(it))
            binding.swipeLayout.isEnabled = true
            binding.swipeLayout.setOnRefreshListener{
                addAction(ScheduleState.StationSelection(it))
            }
        }

        // Opening or closing each spinner turns its arrow icon by 180 degrees.
        binding.dragView.viewSchedulesForm.spinnerSelectLine.setOnStateChange{ _ ->
            rotateView(binding.dragView.viewSchedulesForm.icSelectLine)
        }

        binding.dragView.viewSchedulesForm.spinnerSelectDayPart.setOnStateChange{ _ ->
            rotateView(binding.dragView.viewSchedulesForm.imSelectDay)
        }

        binding.dragView.viewSchedulesForm.viewTimeSheetLayout.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Each row is one hour, given as a pair of the hour key and that hour's schedules, with an
        // inner grid of departures.
        binding.dragView.viewSchedulesForm.viewTimeSheetLayout.recyclerView.adapter = BindingAdapter(
            bindingInflater = SchedulesViewBinding::inflate,
            list = emptyList<Pair<String, List<Schedule>>>(),
            bind = { holder, item, index ->

                holder.binding.container.setBackgroundColor(if (index % 2 == 0) {
                    Color.parseColor("#F1F1F1")
                }
                else {
                    Color.parseColor("#FAFAFA")
                })

                val hourInt = item.first.toInt()
                val hourPrefix = String.format("%02d", hourInt % 24)
                holder.binding.tvHour.text = hourPrefix

                val columnCount = computeColumnCount()

                holder.binding.rvRealTime.layoutManager = GridLayoutManager(this, columnCount, RecyclerView.VERTICAL, false)
                holder.binding.rvRealTime.adapter = BindingAdapter(
                    bindingInflater = RealtimeItemBinding::inflate,
                    list = item.second,
                    bind = { childHolder, child, _ ->
                        val time = Regex(":").split(child.time)[1]
                        val timeTerminus = if(showTerminusName) time+child.terminusCode else time
                        childHolder.binding.tvRealtime.text = timeTerminus
                        if (childHolder.binding.tvRealtime.tag == null) childHolder.binding.tvRealtime.tag = childHolder.binding.tvRealtime.textColors
                        if (child.onDemand) {
                            childHolder.binding.tvRealtime.setTextColor(resources.getColor(R.color.color_transport_on_demand))
                        } else (childHolder.binding.tvRealtime.tag as? android.content.res.ColorStateList)?.let { childHolder.binding.tvRealtime.setTextColor(it) }
                    }
                )
            }
        )
        // The search button stays disabled until updateBoardingButton finds boarding ids for both
        // directions.
        binding.dragView.viewSchedulesForm.btnSearchPoi.isEnabled = false
    }

    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    /**
     * Groups schedules by the text before the first colon, so "07:15" and "07:40" share the key
     * "07". The map keeps first-seen order, so rows follow the order the schedules arrive in. A
     * null list gives an empty map.
     */
    private fun populateSchedules(schedule: List<Schedule>?) {
        binding.dragView.viewSchedulesForm.switcherTimeTable.show()

        val scheduleGroupedByHour = mutableMapOf<String, MutableList<Schedule>>()
        // Turns the form back on once data arrives, which reverses the disabling done in onCreate
        // and startSearchActivity.
        setFormEnabled(true)
        schedule?.forEach { subElem ->
            val time = (Regex(":").split(subElem.time))[0]
            val list = scheduleGroupedByHour[time]
            if(list == null){
                scheduleGroupedByHour[time] = mutableListOf(subElem)
            } else{
                list.add(subElem)
            }
        }

        filterByPeriod(scheduleGroupedByHour)
    }

    private fun setFormEnabled(isEnabled: Boolean){
        binding.dragView.viewSchedulesForm.spinnerSelectLine.isEnabled = isEnabled
        binding.dragView.viewSchedulesForm.spinnerSelectDayPart.isEnabled = isEnabled
        binding.dragView.viewSchedulesForm.tvSelectDate.isEnabled = isEnabled
    }

    /**
     * Keeps only the hour keys that parse as integers and fall in the selected period: 0..11,
     * 12..17 or 18..36. A key such as "25" falls in the evening and is shown as "01" by the row
     * binder. A key that does not parse is dropped.
     */
    private fun filterByPeriod(groupedHoursSchedule : MutableMap<String, MutableList<Schedule>>){
        if(binding.dragView.viewSchedulesForm.spinnerSelectDayPart.selectedItemPosition > 3){
            binding.dragView.viewSchedulesForm.spinnerSelectDayPart.setSelection(0)
        }
        val filteredMap = groupedHoursSchedule.filter {
            val iterator = it.key.toIntOrNull()
            iterator?: return@filter false
            when(binding.dragView.viewSchedulesForm.spinnerSelectDayPart.selectedItemPosition){
                0 -> iterator in 0..11
                1 -> iterator in 12..17
                2 -> iterator in 18..36
                else -> {
                    throw IllegalArgumentException("Period not existent :$iterator")
                }
            }
        }
        renderSchedules(filteredMap as MutableMap<String, List<Schedule>>)
    }

    /**
     * True when at least one hour holds at least one on-demand schedule, and this decides whether
     * the on-demand legend container is shown.
     */
    private fun hasAccessibleSchedule(schedules: Map<String, List<Schedule>>): Boolean {
        return schedules.filter { it.value.firstOrNull { schedule -> schedule.onDemand }.isNotNull }.isNotEmpty()
    }

    /**
     * Shows the on-demand legend when it applies, then switches to child 1, the list, or to child
     * 0, the empty state.
     */
    private fun renderSchedules(schedule: Map<String, List<Schedule>>?) {
        if (hasAccessibleSchedule(schedule?: emptyMap())) {
            binding.dragView.viewSchedulesForm.viewTimeSheetLayout.containerTod.show()
        } else {
            binding.dragView.viewSchedulesForm.viewTimeSheetLayout.containerTod.hide()
        }
        binding.dragView.viewSchedulesForm.switcherTimeTable.show()
        if(schedule.isNullOrEmpty()) {
            binding.dragView.viewSchedulesForm.noResultLayout.tvMessage.setText(R.string.horaires_msg_fiche_period_noresult)
            binding.dragView.viewSchedulesForm.switcherTimeTable.displayedChild = 0
            // With no result for the period, the direction label falls back to the first name in
            // the selected line's list for the current direction.
            binding.dragView.viewSchedulesForm.tvDirection.text = (if (this.direction == Direction2.ALLER) this.selectedLine?.direction?.aller else this.selectedLine?.direction?.retour)?.firstOrNull()?.toString() ?: ""
            return
        }
        binding.dragView.viewSchedulesForm.switcherTimeTable.displayedChild = 1

        (binding.dragView.viewSchedulesForm.viewTimeSheetLayout.recyclerView.adapter as? BindingAdapter<Pair<String, List<Schedule>>, SchedulesViewBinding>)?.also {
            it.update(schedule.toList())
            it.notifyDataSetChanged()
        }
    }

    /**
     * Refills the spinner with the placeholder followed by "lineId : name" entries. This is why a
     * spinner position maps to lines[position - 1].
     */
    private fun populateLines(lines: List<Line>) {
        binding.dragView.viewSchedulesForm.switcherTimeTable.hide()
        binding.dragView.viewSchedulesForm.spinnerSelectLine.adapter.let {
            val adapter = it as? ArrayAdapter<String>
            adapter?.clear()
            adapter?.add(resources.getString(R.string.fiche_horaire_1_placeholder_lineselect))
            adapter?.addAll(lines.map { "${it.lineId} : ${it.name}" })
            adapter?.notifyDataSetChanged()
        }
        // With no lines, only the placeholder is left and no selection listener is installed.
        if (lines.isEmpty()) return
        binding.dragView.viewSchedulesForm.spinnerSelectLine.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The placeholder at position 0 disables the date and period controls and
                    // resets the form, while any other position selects a line and sends a
                    // request.
                    binding.dragView.viewSchedulesForm.spinnerSelectDayPart.isEnabled = position != 0
                    binding.dragView.viewSchedulesForm.tvSelectDate.isEnabled = position != 0
                    binding.dragView.viewSchedulesForm.labelDate.isEnabled = position != 0
                    direction = Direction2.ALLER
                    if (position == 0) {
                        resetSelection()
                        return
                    }
                    selectedLine = lines[position - 1]
                    displayInformations()
                }

                // With nothing selected, the placeholder prompt is restored and the same reset
                // path as position 0 runs.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    binding.dragView.viewSchedulesForm.spinnerSelectLine.prompt =
                        resources.getString(R.string.fiche_horaire_1_placeholder_lineselect)
                    if (lines.isNotEmpty()) {
                        onItemSelected(
                            parent,
                            null,
                            0,
                            0L
                        )
                    }
                }
            }
        binding.dragView.viewSchedulesForm.spinnerSelectLine.isEnabled = true
        // Starts on the placeholder, so no line is requested until the user picks one.
        binding.dragView.viewSchedulesForm.spinnerSelectLine.setSelection(0)
    }

    private fun resetSelection() {
        selectedLine = null
        binding.dragView.viewSchedulesForm.tvDirection.makeInvisible()
        binding.dragView.viewSchedulesForm.labelDirection.makeInvisible()
        binding.dragView.viewSchedulesForm.btnSearchPoi.isEnabled = false
        binding.dragView.viewSchedulesForm.switcherTimeTable.hide()
    }

    private fun updateBoardingButton(boardingId: BoardingId, direction: Direction2) {
        // Search is enabled only when the boarding ids for both aller and retour are non-empty.
        // The direction from the reply replaces the local one.
        binding.dragView.viewSchedulesForm.btnSearchPoi.isEnabled = !boardingId.aller.isNullOrEmpty() && !boardingId.retour.isNullOrEmpty()
        this.direction = direction
    }

    /**
     * Switches between 0 and 180 degrees: abs(0 - 180) is 180 and abs(180 - 180) is 0.
     */
    private fun rotateView(view: ImageView) = with(view) {
        rotation = abs(rotation.toInt() - 180).toFloat()
    }

    /**
     * Fits one column per 45 dp of screen width. A 1080 px wide screen at density 3 is 360 dp,
     * which gives 8 columns.
     */
    private fun computeColumnCount() : Int {
        val displayMetrics = ScoopApplication.instance.resources.displayMetrics
        val pxToDp = displayMetrics.widthPixels / displayMetrics.density
        val pxByColumn = 45f
        return (pxToDp / pxByColumn).toInt()
    }

    /**
     * Flips the direction and asks again for the same line and date.
     */
    fun toggleDirection(view: View){
        direction = direction.opposite()
        displayInformations()
    }

    /**
     * The form stays disabled until a reply renders schedules. The chosen station comes back
     * through onActivityResult under REQUEST_CODE_STATION.
     */
    fun startSearchActivity(view: View){
        val intent = SearchPointsOfInterestActivity.newIntent(this, true)
        setFormEnabled(false)
        startActivityForResult(intent, REQUEST_CODE_STATION)
    }

    companion object Navigator {
        const val REQUEST_CODE_STATION = 236
        const val EXTRA_STATION_NAME = "STATION_NAME"

        /**
         * The extra is always put, even when null, and onCreate then skips the station request.
         */
        fun createIntent(context: Context, stationName: String? = null): Intent =
            Intent(context, SchedulesNoTelvaLixActivity::class.java).apply {
                putExtra(EXTRA_STATION_NAME, stationName)
            }
    }
}
