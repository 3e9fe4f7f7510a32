/*
 * Lists addresses in a single row layout, each row showing a name, type label, marker icon and an
 * optional distance from the current location. The adapter keeps its own copy of the addresses.
 * Only replaceAddresses and clearAddresses change that copy and refresh the list. Row taps and the
 * popup's remove entry call listeners set by the host, and they do nothing while a listener is
 * null.
 */
package app.itinerary.ui

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import app.ui.BindingViewHolder
import app.ui.binding2.ViewRvAddressSearchItemBinding
import app.util.setDistanceText
import app.util.setMarkerIcon
import app.util.setResultLabel
import app.util.show
import fr.torrolix.catp.repo.model.GenericAddress
import fr.catp.torrolix.vitalis.R

class AddressListAdapter(private val editMode: Boolean, addresses: List<GenericAddress>) :
    BaseBindingAdapter<ViewRvAddressSearchItemBinding>() {

    private var onActionClick: ((GenericAddress) -> Unit)? = null
    private var onItemClick: ((GenericAddress) -> Unit)? = null
    private var onRemoveClick: ((GenericAddress) -> Unit)? = null
    private var currentLocation: Location? = null
    private val addresses = mutableListOf<GenericAddress>()

    /**
     * No notify is needed here because no observer is attached yet during construction.
     */
    init {
        setAddresses(addresses)
    }

    fun clearAddresses() {
        this.addresses.clear()
        notifyDataSetChanged()
    }

    fun replaceAddresses(addresses: List<GenericAddress>) {
        setAddresses(addresses)
        notifyDataSetChanged()
    }

    /**
     * Applies only to rows bound after this call; nothing is refreshed.
     */
    fun setCurrentLocation(location: Location?) {
        currentLocation = location
    }

    fun setOnRemoveListener(onRemove: ((GenericAddress) -> Unit)?) {
        onRemoveClick = onRemove
    }

    fun setOnItemClickListener(onClick: ((GenericAddress) -> Unit)?) {
        onItemClick = onClick
    }

    fun setOnActionListener(onAction: ((GenericAddress) -> Unit)?) {
        onActionClick = onAction
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter.
     */
    private fun setAddresses(addresses: List<GenericAddress>) {
        this.addresses.clear()
        if (addresses.isNotEmpty()) {
            this.addresses.addAll(addresses)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewRvAddressSearchItemBinding>, pos: Int) {
        val item = addresses[pos]
        holder.binding.addressName.setText(item.name)
        holder.binding.addressType.setResultLabel(item)
        holder.binding.addressIcon.setMarkerIcon(item)
        holder.itemView.setOnClickListener {
            if (onItemClick != null) {
                onItemClick!!.invoke(item)
            }
        }
        // Distance is filled and shown only when a current location is set.
        if (currentLocation != null) {
            holder.binding.addressDistance.setDistanceText(
                item,
                currentLocation!!.latitude,
                currentLocation!!.longitude
            )

            holder.binding.addressDistance.show()
        } else {
            holder.binding.addressDistance.visibility = View.GONE
        }
        // Each tap builds a new popup from the address_item menu. Only the removeItem entry calls
        // onRemoveClick, and every menu click is reported as handled by returning true.
        holder.binding.addressMenu.setOnClickListener { v ->
            val pop = PopupMenu(v.context, v)
            val menu = pop.menu
            pop.menuInflater.inflate(R.menu.address_item, menu)
            pop.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.removeItem) {
                    if (onRemoveClick != null) {
                        onRemoveClick!!.invoke(item)
                    }
                }
                true
            }
            pop.show()
        }
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun createInflater(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewRvAddressSearchItemBinding {
        return ViewRvAddressSearchItemBinding::inflate
    }

    companion object
}
