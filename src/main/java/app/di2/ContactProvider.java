/*
 * Supplies the ContactService from ServiceProviders.INSTANCE; get() forwards to the static
 * provide(), which bindContact hands to ContactBinder.
 */
package app.di2;

import app.model2.ContactService;

/**
 * Provides instances from {@link ServiceProviders#provideContactService()}.
 */
public final class ContactProvider implements javax.inject.Provider<ContactService> {
  @Override
  public ContactService get() {
    return provide();
  }

  public static ContactService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideContactService());
  }
}
