/*
 * Sealed set of UI events; ShowMessage keeps its text private while OpenLink exposes its link.
 */
package app.state

sealed class UiEvent {
    class ShowMessage(private val message: String) : UiEvent()
    class OpenLink(val link: String) : UiEvent()
    class Dismiss : UiEvent()
}
