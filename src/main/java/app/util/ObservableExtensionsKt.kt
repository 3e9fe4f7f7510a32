/*
 * Generic extensions that combine an e_2 receiver with one or two given items.
 */
package app.util

import ti.e_2

fun <T> e_2<T>.appendItem(item: T): e_2<T> =
    e_2.o(this, e_2.T(item))

/**
 * prepend items before list
 */
fun <T> e_2<T>.prependItems(item1: T, item2: T): e_2<T> =
    e_2.o(e_2.U(item1, item2), this)
