/*
 * Shows a search suggestion list that mixes stations and address suggestions, with a header row
 * before each group. Callers push new data through the public setters. The setters copy it into
 * the adapter's source lists and rebuild the flat items list that every row lookup reads. Each
 * item's view type (header, address suggestion or station) picks the binding to inflate. Binding
 * then fills the name, icon, label, distance and vicinity. Tapping a row that is not a header
 * passes its GenericAddress to action.
 */
package app.itinerary.ui

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.region.Department
import app.ui.BindingViewHolder
import app.ui.binding2.SuggestionAddressItemBinding as ItemSuggestionAddressBinding
import app.ui.binding2.SuggestionStationItemBinding as ItemSuggestionStationBinding
import app.ui.binding2.ViewSuggestionHeaderBinding
import app.util.setDistanceText
import app.util.setMarkerIcon
import app.util.setResultLabel
import app.util.appContext as contextApp
import app.util.hide
import app.util.show
import app.util.toGenericAddress
import com.here.android.mpa.search.AutoSuggestPlace
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.Station
import fr.catp.torrolix.vitalis.R

class SuggestionAdapter(
    stations: List<Station> = ArrayList(),
    hereAddresses: List<AutoSuggestPlace> = ArrayList(),
    private val action: ((GenericAddress) -> Unit)
) : BaseBindingAdapter<ViewBinding>() {
    private val stations = mutableListOf<Station>()
    private val hereSuggestions = mutableListOf<AutoSuggestPlace>()
    private val items = mutableListOf<GenericAddress>()
    private var currentLocation: Location? = null

    /**
     * Only fills the source lists. Items stays empty until updateAll, setHereSuggestions or
     * setStations rebuilds it.
     */
    init {
        replaceStations(stations)
        replaceHereSuggestions(hereAddresses)
    }

    private fun replaceHereSuggestions(hereAddresses: List<AutoSuggestPlace>) {
        hereSuggestions.clear()
        hereSuggestions.addAll(hereAddresses)
    }

    private fun replaceStations(stations: List<Station>) {
        this.stations.clear()
        this.stations.addAll(stations)
    }

    /**
     * Triggers no refresh. The new location is used only when rows are next bound.
     */
    fun setCurrentLocation(location: Location?) {
        this.currentLocation = location
    }

    fun updateAll(hereSuggestions: List<AutoSuggestPlace>, stations: List<Station>) {
        replaceHereSuggestions(hereSuggestions)
        replaceStations(stations)
        rebuildItems()
    }

    fun setHereSuggestions(list: List<AutoSuggestPlace>) {
        replaceHereSuggestions(list)
        rebuildItems()
    }

    fun setStations(stations: List<Station>) {
        replaceStations(stations)
        rebuildItems()
    }

    /**
     * Stations come first, then address suggestions, and each block gets a header only when it is
     * non-empty. Example: two stations and one suggestion give header, station, station, header,
     * suggestion. That is five items with view types 1, 3, 3, 1, 2.
     */
    private fun rebuildItems() {
        items.clear()
        if (stations.isNotEmpty()) {
            items.add(GenericAddress("header", contextApp.getString(R.string.around_label_stop), 0.0, 0.0, "around_label_stop"))
            // A station with no name shows Department.UNKNOWN.code instead.
            items.addAll(stations.map { station ->
                val name = station.name ?: Department.UNKNOWN.code
                GenericAddress(
                    station.stopId,
                    station.stopDepartmentCode ?: Department.UNKNOWN.code,
                    name,
                    station.latitude,
                    station.longitude,
                    "around_label_stop"
                )
            })
        }
        if (hereSuggestions.isNotEmpty()) {
            items.add(GenericAddress("header","Suggestion d'adresses",0.0,0.0,"here_address"))
            items.addAll(hereSuggestions.map { it.toGenericAddress() })
        }
        notifyDataSetChanged()
    }

    /**
     * Views are found by id because the binding type differs from row to row. A header row gets
     * only its name text and no click listener.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, pos: Int){
        val address_name = holder.binding.root.findViewById<TextView>(R.id.address_name)
        val icon = holder.binding.root.findViewById<ImageView>(R.id.address_icon)
        val resultLabel = holder.binding.root.findViewById<TextView>(R.id.address_type)
        val distance = holder.binding.root.findViewById<TextView>(R.id.address_distance)
        val vicinity = holder.binding.root.findViewById<TextView>(R.id.txt_here_vicinity)
        val item = items[pos]
        address_name.setText(item.name)
        if (item.isHeader){
            return
        }

        if (!item.isHereAddress ) {
            icon.setMarkerIcon(item)
            resultLabel.setResultLabel(item)
        }
        // Distance stays hidden unless a current location is known.
        distance.hide()
        holder.binding.root.setOnClickListener {
            action(item)
        }
        if (currentLocation != null) {
            distance.setDistanceText(
                item, currentLocation!!.latitude, currentLocation!!.longitude
            )
            distance.show()
        }
        // Only address suggestion rows show the vicinity, with each <br/> turned into a line
        // break.
        if (getItemViewType(pos) == 2) {
            vicinity.setText(item.hereVicinity?.replace("<br/>", "\n"))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A header takes priority over an address suggestion. Anything else is type 3, which
     * createInflater maps to the station layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) 1 else if (items[position].isHereAddress) 2 else 3
    }

    override fun createInflater(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding {
        return when (viewType) {
            1 -> ViewSuggestionHeaderBinding::inflate
            2 -> ItemSuggestionAddressBinding::inflate
            else -> ItemSuggestionStationBinding::inflate
        }
    }

    companion object
}
