/*
 * Callback contract in which implementers receive one object of type T per accept call.
 */
package app.data

interface EntityHandler<T> {
    fun accept(obj: T)
}
