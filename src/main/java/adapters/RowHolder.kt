/*
 * A row of the wallet lists; its views are looked up by id from itemView.
 */
package adapters

typealias RowHolder = recycler.SimpleViewHolder
