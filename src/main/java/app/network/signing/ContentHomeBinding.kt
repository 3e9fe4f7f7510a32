/*
 * The app's name and version as the ticket service client announces them; set once the service
 * is configured.
 */
package app.network.signing

object ContentHomeBinding {
    var appName: String? = null
    var versionName: String? = null
}
