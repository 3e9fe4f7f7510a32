/*
 * Tells which network this build of the app serves: each network's app is published under its
 * own application id ending in the network's name (fr.catp.torrolix.vitalis serves "vitalis").
 */
package app.util

fun isNetwork(name: String): Boolean = appContext.packageName.endsWith(".$name")
