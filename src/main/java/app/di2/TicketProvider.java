/*
 * Supplies the AccountApi from ServiceProviders.INSTANCE; bindTicket uses the static provide() to
 * set the ticket screen's user repository.
 */
package app.di2;

import app.api2.AccountApi;

/**
 * Provides instances from {@link ServiceProviders#provideAccountApi()}.
 */
public final class TicketProvider implements tj.awb_2<AccountApi> {
  @Override
  public AccountApi get() {
    return provide();
  }

  public static AccountApi provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.provideAccountApi());
  }
}
