/*
 * PRAT is the only validation mode value defined here.
 */
package fr.torrolix.ticket.common.model

enum class ITorrolixWalletAlgorithmProtoV1ValidationMode {
    PRAT
}
