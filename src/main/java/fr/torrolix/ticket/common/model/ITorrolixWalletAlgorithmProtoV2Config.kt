/*
 * Pairs required settings with an optional list of rules, and compares and hashes both by value.
 * settings is lateinit with a private setter, so reading it before it is set throws, and so do
 * equals, hashCode and toString. A null rules list adds 0 to the hash.
 */
package fr.torrolix.ticket.common.model

class ITorrolixWalletAlgorithmProtoV2Config {
    lateinit var settings: ITorrolixWalletAlgorithmProtoV2Settings
        private set
    private var rules: List<ITorrolixWalletAlgorithmProtoV2Rule>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ITorrolixWalletAlgorithmProtoV2Config) return false

        if (settings != other.settings) return false
        if (rules != other.rules) return false

        return true
    }

    override fun hashCode(): Int {
        var result = settings.hashCode()
        result = 31 * result + (rules?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ITorrolixWalletAlgorithmProtoV2Config(settings=$settings, rules=$rules)"
    }
}
