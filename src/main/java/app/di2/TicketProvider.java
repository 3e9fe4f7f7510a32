/*
 * Supplies the AccountApi from ServiceProviders.INSTANCE; bindTicket uses the static provide() to
 * set the ticket screen's user repository.
 */
package app.di2;

import app.api2.AccountApi;

/**
 * Provides instances from {@link ServiceProviders#provideAccountApi()}.
 */
public final class TicketProvider implements javax.inject.Provider<AccountApi> {
  @Override
  public AccountApi get() {
    return provide();
  }

  public static AccountApi provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideAccountApi());
  }
}
