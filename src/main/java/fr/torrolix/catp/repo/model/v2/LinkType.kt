/*
 * What a notice's link opens, as named by its link_type.
 */
package fr.torrolix.catp.repo.model.v2

enum class LinkType {
    CUSTOM,
    NEWS,
    TICKET,
    TRAFFICS
}
