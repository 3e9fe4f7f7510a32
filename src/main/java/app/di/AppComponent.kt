/*
 * The ticket module's dependency graph: it injects the repositories into the objects that ask for
 * them (translators, the session manager). DaggerAppComponent implements it.
 */
package app.di

import app.checkout.flow.SessionManager
import app.checkout.flow.SurveyPrompter

interface AppComponent {
    fun injectSessionManager(sessionManager: SessionManager)
    fun injectSurveyManager(surveyManager: SurveyPrompter)

    fun interface Injectable {
        fun inject(component: AppComponent)
    }
}
