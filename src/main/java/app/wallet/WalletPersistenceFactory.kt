/*
 * Opens the wallet database under the name ap_data.db and returns a TicketWalletRepository over it
 * as the WalletPersistence.
 */
package app.wallet

import android.content.Context
import fr.torrolix.ticket.common.interfaces.WalletPersistence

object WalletPersistenceFactory {

    fun createPersistence(appContext: Context): WalletPersistence {
        val database = WalletDatabaseProvider.openDatabase(appContext, "ap_data.db")
        return TicketWalletRepository(database)
    }
}
