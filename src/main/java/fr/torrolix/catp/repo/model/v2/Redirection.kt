/*
 * Holds a target url together with its link type and link target.
 */
package fr.torrolix.catp.repo.model.v2

data class Redirection(
    val url: String?,
    val linkType: String?,
    val linkTarget: String?
)
