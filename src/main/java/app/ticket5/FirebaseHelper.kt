/*
 * Keeps one Firebase app and its FirebaseAuth for the whole process. getFirebaseAuth calls
 * initializeFirebaseApp on first use, wraps the app it gets in FirebaseAuth and caches that for
 * every later call.
 */
package app.ticket5

import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth

import fr.torrolix.ticket.common.model.FirebaseConfiguration

import logging.Logger

object FirebaseHelper {
    var firebaseApp: FirebaseApp? = null
    /**
     * Set once by getFirebaseAuth; reading it before then throws.
     */
    lateinit var firebaseAuth: FirebaseAuth
    var firebaseOptions: FirebaseOptions? = null
    var appName: String = "firebase_for_ticket"

    fun initializeFirebaseApp(appContext: Context, config: FirebaseConfiguration): FirebaseApp? {
        if (firebaseApp == null) {
            //if a firebase app is already init, do not create a new one
            val defaultAuth = FirebaseAuth.getInstance()
            // A user already signed in on the default app makes that default app the one that is
            // reused.
            if (defaultAuth.currentUser != null) {
                firebaseApp = FirebaseApp.getInstance()
            } else {
                try {
                    //check if firebase_for_ticket has been created
                    FirebaseApp.getInstance(appName)
                } catch (e: IllegalStateException) {
                    // getInstance(appName) throws IllegalStateException when no app has that name,
                    // so only then is the named app built from config.
                    firebaseOptions = FirebaseOptions.Builder()
                        .setApplicationId(config.appId)
                        .setApiKey(config.apiKey)
                        .setDatabaseUrl(config.url)
                        .setStorageBucket(config.storageBucket)
                        .setProjectId(config.projectId)
                        .setGcmSenderId(config.projectNumber)
                        .build()

                    firebaseApp = FirebaseApp.initializeApp(appContext, firebaseOptions!!, appName)
                }
            }
        }
        return firebaseApp
    }

    fun getFirebaseAuth(appContext: Context, config: FirebaseConfiguration): FirebaseAuth {
        // Config is read only on the first call; later calls return the cached instance whatever
        // config they pass.
        if (!::firebaseAuth.isInitialized) {
            firebaseAuth = FirebaseAuth.getInstance(initializeFirebaseApp(appContext, config)!!)
        }
        Logger.d("current user mail = ${firebaseAuth.currentUser?.email}")
        return firebaseAuth
    }


}
