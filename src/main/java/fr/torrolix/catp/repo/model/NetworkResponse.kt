/*
 * Wraps a network list; with no annotation, Gson matches it by the field name.
 */
package fr.torrolix.catp.repo.model

data class NetworkResponse(
    var network: List<Network>
)
