/*
 * The factory the ticket presentation screens build their view models with.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider

object AppViewModelFactories {
    /** Builds view models through their no-argument constructors. */
    @JvmField
    val factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}
