package fr.torrolix.ticket.common.algorithm

/**
 * Base class of the wallet algorithm providers.
 */
abstract class TorrolixWalletAlgorithmProvider<C: Any, T: Any, I: Any> {
}
