/*
 * What the ticket-side terms of use screen shows: loading on or off, the terms text, or an error.
 */
package cgv

sealed class CGVState {
    class OnLoading(val status: Boolean) : CGVState()
    class ShowCGV(val text: String?) : CGVState()
    class Error(val errorText: String?) : CGVState()
}
