/*
 * Builds a TicketApi by creating a service for the configuration's URL, then wrapping it with the
 * context and configuration in TicketRepositoryImpl.
 */
package app.ticket5

import android.content.Context

import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration

internal object TicketApiFactory2 {
	fun createApi(appContext: Context, config: TorrolixNetworkConfiguration): TicketApi {
		val service = TicketApiFactory.createService(appContext, config.url)
		return TicketRepositoryImpl(appContext, service, config)
	}
}
