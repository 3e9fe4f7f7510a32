/*
 * Lists the extra fields of one basket product, one FieldViewHolder row per field, the values
 * being kept by the listener.
 */
package fields

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutResources
import cart.fields.FieldViewHolder
import fr.torrolix.ticket.common.model.products.ShopItem
import shop.FieldValueListener

class FieldsAdapter(
    context: Context,
    private val shopItem: ShopItem,
    private val listener: FieldValueListener
) : RecyclerView.Adapter<FieldViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val fields = shopItem.fields.orEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder =
        FieldViewHolder(inflater.inflate(LayoutResources.view_holder_payment_step1_shopitem_fields, parent, false), listener)

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        holder.bind(shopItem, fields[position], position, position == fields.size - 1)
    }

    override fun getItemCount(): Int = fields.size
}
