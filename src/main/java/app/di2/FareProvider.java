/*
 * Supplies the TicketApi from ServiceProviders.INSTANCE; bindTicket uses the static provide() for
 * the ticket screen's ticket repository.
 */
package app.di2;

import app.api2.TicketApi;

/**
 * Provides instances from {@link ServiceProviders#provideTicketApi()}.
 */
public final class FareProvider implements javax.inject.Provider<TicketApi> {
  @Override
  public TicketApi get() {
    return provide();
  }

  public static TicketApi provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideTicketApi());
  }
}
