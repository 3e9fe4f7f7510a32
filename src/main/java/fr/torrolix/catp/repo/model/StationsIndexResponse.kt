/*
 * The feed's list of every station, under its "response" key.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class StationsIndexResponse(@SerializedName("response") val stationsResponse: StationsResponse? = null)
