/*
 * Supplies the AddressService from ServiceProviders.INSTANCE; the static provide() feeds the map
 * screen's address repository and the search screen's 'here' repository.
 */
package app.di2;

import app.model2.AddressService;

/**
 * Provides instances from {@link ServiceProviders#provideAddressService()}.
 */
public final class SearchProvider implements javax.inject.Provider<AddressService> {
  @Override
  public AddressService get() {
    return provide();
  }

  public static AddressService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideAddressService());
  }
}
