/*
 * Wraps a ticket in either its V1 or its V2 form, so a when over Payload can be exhaustive.
 */
package fr.torrolix.ticket.common.model

sealed class Payload {
    class PayloadV1(val payload: ITorrolixWalletAlgorithmProtoV1Ticket) : Payload()
    class PayloadV2(val payload: ITorrolixWalletAlgorithmProtoV2Ticket) : Payload()
}
