/*
 * The feed's answer to a category request: the categories with their points of interest.
 */
package fr.torrolix.catp.repo.model

data class PoiResponse(val items: List<PoiCategory>? = null)
