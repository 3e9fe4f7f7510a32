/*
 * Generic extensions that combine an Observable receiver with one or two given items.
 */
package app.util

import io.reactivex.Observable

fun <T> Observable<T>.appendItem(item: T): Observable<T> =
    Observable.concat(this, Observable.just(item))

/**
 * prepend items before list
 */
fun <T> Observable<T>.prependItems(item1: T, item2: T): Observable<T> =
    Observable.concat(Observable.just(item1, item2), this)
