/*
 * Declares an abstract database extending d0_2 that exposes wallet, validation, orb and blueprint
 * data-access objects, which a concrete subclass must supply.
 */
package fr.torrolix.ticket.persistence

import app.data.dao.BlueprintDaoApi
import app.data.dao.OrbDaoApi
import app.data.dao.ValidationDaoApi
import dao.WalletDaoApi
import c2.d0_2

abstract class WalletDatabase : d0_2() {
    abstract val walletDao: WalletDaoApi
    abstract val validationDao: ValidationDaoApi
    abstract val orbDao: OrbDaoApi
    abstract val blueprintDao: BlueprintDaoApi
}
