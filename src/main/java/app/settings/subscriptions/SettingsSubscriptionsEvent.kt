/*
 * Defines the events the subscriptions screen sends, where loading the list is the only one.
 */
package app.settings.subscriptions

sealed class SettingsSubscriptionsEvent {
    object LoadEvent : SettingsSubscriptionsEvent()
}
