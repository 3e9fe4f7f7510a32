/*
 * A ProtoV1 blueprint's algorithm config: the settings the algorithm reads.
 */
package fr.torrolix.ticket.common.model

class ITorrolixWalletAlgorithmProtoV1Config {
    lateinit var settings: ITorrolixWalletAlgorithmProtoV1Settings
        private set
}
