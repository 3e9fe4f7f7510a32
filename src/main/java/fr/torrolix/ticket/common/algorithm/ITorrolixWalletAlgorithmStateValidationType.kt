/*
 * Lists the two validation kinds, PUNCH and TRANSFER.
 */
package fr.torrolix.ticket.common.algorithm

enum class ITorrolixWalletAlgorithmStateValidationType {
    PUNCH, TRANSFER;
}
