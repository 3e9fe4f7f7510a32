/*
 * The app's name and resources, for code that has no context at hand.
 */
package app.ticket.util

import android.content.res.Resources
import app.res.App
import fr.catp.torrolix.vitalis.R

fun getAppResources(): Resources = App.getAppContext().resources

fun getAppName(): String = App.getAppContext().getString(R.string.app_name)
