/*
 * Receives the outcomes of the web flow that setupWebView drives.
 */
package app.account.deletion

interface WebViewCallback {
    fun onError()

    fun onWebError(errorCode: Int?)

    fun onSuccess(token: String)

    fun onCancel()
}
