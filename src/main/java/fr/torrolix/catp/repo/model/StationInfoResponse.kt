/*
 * The feed's answer to a station lookup by name.
 */
package fr.torrolix.catp.repo.model

data class StationInfoResponse(val station: Station)
