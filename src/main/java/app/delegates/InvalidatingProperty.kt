/*
 * Stores a property's value and runs a callback only when a write changes it, so callers can tie
 * redraws to property writes.
 */
package app.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Property delegate that calls the invalidator whenever the stored value changes.
class InvalidatingProperty<T>(defaultValue: T, private val invalidator: () -> Unit) :
    ReadWriteProperty<Any?, T> {
    private var value = defaultValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Writing an equal value does nothing and skips the callback.
        if (this.value != value) {
            this.value = value
            invalidator()
        }
    }
}
