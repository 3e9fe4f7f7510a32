/*
 * A position given by latitude and longitude in degrees.
 */
package fr.torrolix.ticket.common.model

data class Location2D(val latitude: Double, val longitude: Double)
