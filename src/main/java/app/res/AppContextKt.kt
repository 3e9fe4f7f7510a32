/*
 * Exposes the application context and its resources as top-level properties, and builds a
 * FirebaseConfiguration by reading six string resources looked up by name in the app's own
 * package.
 */
@file:JvmName("AppContextKt")

package app.res

import android.content.Context
import android.content.res.Resources
import fr.torrolix.ticket.common.model.FirebaseConfiguration

/**
 * Each read calls getContext again; nothing is cached here.
 */
fun getContext(): Context = App.getAppContext()

val applicationContext: Context
    get() = getContext().applicationContext

/**
 * Resolved on every access from the current application context.
 */
val resources: Resources
    get() = applicationContext.resources

fun getResources2(): Resources = resources

fun getApplicationResources(): Resources = resources

/**
 * getIdentifier finds each string by name at runtime, so no compile-time R entry is needed. It
 * returns 0 when a name is missing, and getString then throws Resources.NotFoundException.
 */
internal fun buildFirebaseConfiguration(context: Context): FirebaseConfiguration {
    return FirebaseConfiguration(
        apiId = context.getString(
            context.resources.getIdentifier(
                "google_app_id",
                "string",
                context.packageName
            )
        ),
        apiKey = context.getString(
            context.resources.getIdentifier(
                "google_api_key",
                "string",
                context.packageName
            )
        ),
        databaseUrl = context.getString(
            context.resources.getIdentifier(
                "firebase_database_url",
                "string",
                context.packageName
            )
        ),
        storageBucket = context.getString(
            context.resources.getIdentifier(
                "google_storage_bucket",
                "string",
                context.packageName
            )
        ),
        projectId = context.getString(
            context.resources.getIdentifier(
                "project_id",
                "string",
                context.packageName
            )
        ),
        messageSenderId = context.getString(
            context.resources.getIdentifier(
                "gcm_defaultSenderId",
                "string",
                context.packageName
            )
        )

    )
}
