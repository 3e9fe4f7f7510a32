/*
 * The raw resources that hold the public keys of the ticket backend's token signatures.
 */
package resources

import fr.catp.torrolix.vitalis.R

object KeyConfig {
    const val td__public_key_preprod = R.raw.td__public_key_preprod
    const val td__public_key_production = R.raw.td__public_key_production
}
