/*
 * The Firebase project settings that the sign-in service is initialised with, read from the app's
 * string resources.
 */
package fr.torrolix.ticket.common.model

data class FirebaseConfiguration(
    val apiId: String,
    val apiKey: String,
    val databaseUrl: String,
    val storageBucket: String,
    val projectId: String,
    val messageSenderId: String,
)
