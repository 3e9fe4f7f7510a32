/*
 * Lists the algorithm versions PROTOv1 and PROTOv2, plus UNKNOWN.
 */
package fr.torrolix.ticket.common.algorithm

enum class Algorithm {
    PROTOv1, PROTOv2, UNKNOWN;
}
