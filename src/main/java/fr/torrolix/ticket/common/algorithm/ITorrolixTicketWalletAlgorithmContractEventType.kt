/*
 * Kinds of contract event: punch, transfer or inspection.
 */
package fr.torrolix.ticket.common.algorithm

enum class ITorrolixTicketWalletAlgorithmContractEventType {
    PUNCH, TRANSFER, INSPECTION;
}
