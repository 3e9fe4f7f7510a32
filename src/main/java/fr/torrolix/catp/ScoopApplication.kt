/*
 * The catp Application. After the ticket module's App has set up its services, onCreate builds the
 * transit graph from an ApiModule (local database, push and geocoder Retrofit clients, place
 * search) and injects it here. The companion reaches the running instance and app-wide helpers.
 */
package fr.torrolix.catp

import android.content.Context
import android.content.SharedPreferences
import app.di2.ApiModule
import app.di2.AppComponentImpl
import app.res.App
import app.search.SearchService
import app.util.AppConfiguration
import app.util.isNetworkAvailable
import fr.torrolix.catp.repo.database.ScoopDatabase
import fr.torrolix.catp.repo.model.Theme
import retrofit2.Retrofit

class ScoopApplication : App() {
    lateinit var database: ScoopDatabase

    lateinit var searchService: SearchService

    /** Retrofit on the geocoder backend. */
    lateinit var apiClient: Retrofit

    /** Retrofit on the push backend. */
    lateinit var retrofit: Retrofit

    fun database(): ScoopDatabase = database

    override fun onCreate() {
        super.onCreate()
        app = this
        AppComponentImpl.builder().module(ApiModule(this)).build().inject(this)
    }

    companion object {
        private lateinit var app: ScoopApplication

        private var mapEngineInitialized = false

        val instance: ScoopApplication
            @JvmName("instanceValue") get() = app

        fun getInstance(): ScoopApplication = app

        fun instance(): ScoopApplication = app

        fun get(): ScoopApplication = app

        val context: ScoopApplication get() = app

        /** The app's settings file, the one LocalStorage uses. */
        val preferences: SharedPreferences
            get() = app.getSharedPreferences(AppConfiguration.sharedPreferencesName, Context.MODE_PRIVATE)

        val isNetworkAvailable: Boolean get() = app.isNetworkAvailable()

        fun setMapEngineInitialized(initialized: Boolean) {
            mapEngineInitialized = initialized
        }

        /** Nothing in this app loads a theme from a backend, so there are no partner apps to list. */
        fun appTheme(): Theme? = null
    }
}
