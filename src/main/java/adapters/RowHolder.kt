/*
 * A row of the wallet lists; its views are looked up by id from itemView.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
