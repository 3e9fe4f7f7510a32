/*
 * Events the ticket presentation screens send to their ProfilePresenter.
 */
package app.ticket3

sealed class ScreenState {
    /** The screen is shown again: the presenter publishes the ticket. */
    class Idle : ScreenState()
    class Error(@JvmField val cause: Throwable) : ScreenState()
    /** The ticket card was drawn. */
    class Closed : ScreenState()
    /** The ticket card was drawn; over tells whether its validation has ended. */
    class Loading(@JvmField val over: Boolean) : ScreenState()
    /** Back, or a tap on the ended animation. */
    class Retry : ScreenState()
    /** The switch button: show the control barcode. */
    class SwitchRequested : ScreenState()
}
