/*
 * Defines what the subscriptions screen can render: a list, a loading flag, or an empty or error
 * state with an optional message.
 */
package app.settings.subscriptions

import fr.torrolix.ticket.common.model.payment.Subscription

sealed class SettingsSubscriptionsState {
    class Loaded(val subscriptions: List<Subscription>) : SettingsSubscriptionsState()

    class Loading(val isLoading: Boolean) : SettingsSubscriptionsState()

    class Empty(val message: String?) : SettingsSubscriptionsState()

    class Error(val message: String?) : SettingsSubscriptionsState()
}
