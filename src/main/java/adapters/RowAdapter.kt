/*
 * A list of values shown with one row layout: the project's single-layout adapter under the name
 * the wallet lists use.
 */
package adapters

typealias RowAdapter<T> = recycler.SimpleAdapter<T>
