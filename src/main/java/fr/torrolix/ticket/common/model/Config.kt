/*
 * The algorithm settings of a blueprint, one subclass per algorithm version. tag holds the
 * algorithm name, so a stored config can be read back into the right subclass.
 */
package fr.torrolix.ticket.common.model

import fr.torrolix.ticket.common.algorithm.Algorithm

sealed class Config(val tag: String) {
    class ConfigV1(val config: ITorrolixWalletAlgorithmProtoV1Config) : Config(Algorithm.PROTOv1.name)

    class ConfigV2(val config: ITorrolixWalletAlgorithmProtoV2Config) : Config(Algorithm.PROTOv2.name)
}
