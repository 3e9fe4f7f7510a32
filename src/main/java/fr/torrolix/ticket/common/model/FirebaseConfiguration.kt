/*
 * The Firebase project settings that the sign-in service is initialised with, read from the app's
 * string resources. FirebaseHelper reads three of them under the names of FirebaseOptions.
 */
package fr.torrolix.ticket.common.model

data class FirebaseConfiguration(
    val apiId: String,
    val apiKey: String,
    val databaseUrl: String,
    val storageBucket: String,
    val projectId: String,
    val messageSenderId: String,
) {
    val appId get() = apiId
    val url get() = databaseUrl
    val projectNumber get() = messageSenderId
}
