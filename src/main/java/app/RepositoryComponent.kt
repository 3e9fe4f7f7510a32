/*
 * The ticket module's dependency graph as the translators reach it: the component App builds at start-up.
 */
package app

import app.di.AppComponent
import app.res.App

val repositoryComponent: AppComponent
    get() = App.appComponent
