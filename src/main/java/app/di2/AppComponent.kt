/*
 * Declares the single injection entry point for the application object.
 */
package app.di2

/**
 * Injects the dependencies of the application.
 */
interface AppComponent {

    fun inject(application: fr.torrolix.catp.ScoopApplication)
}
