/*
 * Full-screen screen with a toolbar that shows a ticket product's name, formatted price,
 * description and image. The item handed to newInstance is kept in the arguments and bound in
 * onViewCreated, once the view binding exists. The UI-model callback does nothing, so the content
 * comes only from that stored item. The translator comes from a ViewModelProvider scoped to the
 * host activity.
 */
package app.ticket2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.checkout.flow.NumberFormatter
import menu.MenuSection
import app.ui.base2.DelegatingFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import fr.catp.torrolix.vitalis.R
import app.ui.binding.DetailTicketBinding as FragmentDetailTicketBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.detailsticket.DetailsTicketTranslator
import fr.torrolix.ticket.common.model.products.ShopItem

class DetailsTicketFragment : DelegatingFragment<FragmentDetailTicketBinding, Any, DetailsTicketUi, DetailsTicketTranslator>() {

    interface DetailsTicketListener { fun onItemSelected(shopItem: ShopItem?) }

    /**
     * Read from the arguments, where newInstance puts the item as JSON, so a fragment recreated by
     * the system still binds it.
     */
    private val shopItem: ShopItem? by lazy { Gson().fromJson(requireArguments().getString("shopItem"), ShopItem::class.java) }

    companion object {
        fun newInstance(item: ShopItem?) = DetailsTicketFragment().apply {
            arguments = Bundle().apply { putString("shopItem", Gson().toJson(item)) }
        }
    }

    override val titleRes: Int get() {
        return R.string.product_seemore_title_ticket
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shopItem?.let { bindShopItem(it) }
    }

    /**
     * Writes into the view binding, so it may only run once the view exists, as it does from
     * onViewCreated.
     */
    fun bindShopItem(item: ShopItem?) {
        item?.let {
            binding.titleTickets.text = item.shopItemName
            // The price is unwrapped with !!, so a null price throws NullPointerException here.
            binding.priceTicket.text = NumberFormatter.formatCurrencyText(item.getPrice()!!)
            binding.descriptionTicket.text = item.shopItemDescription

            // With no image, ivImage keeps whatever the layout gives it.
            if (item.shopItemImage != null) {
                // Glide is tied to the host activity, so the load follows the activity's lifecycle
                // rather than the fragment's.
                Glide.with(requireActivity())
                    .load(item.shopItemImage)
                    .into(binding.imageTicket)
            }
        }
    }

    override fun onUiModel(ui: DetailsTicketUi) {}

    /**
     * Scoped to the activity, so fragments of the same activity asking for DetailsTicketTranslator
     * get the same instance.
     */
    override fun createTranslator(): DetailsTicketTranslator = ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)[DetailsTicketTranslator::class.java]

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDetailTicketBinding = FragmentDetailTicketBinding::inflate

    override val screenTracker: MenuSection?
        get() = null

    override val isFullScreen: Boolean
        get() = true

    override fun hasToolbar() = true

    override val isNetworkRequired: Boolean
        get() = false
}
