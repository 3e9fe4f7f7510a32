/*
 * Supplies the HistoryService from ServiceProviders.INSTANCE; get() forwards to the static
 * provide(), which bindSearchScreen uses for the history repository.
 */
package app.di2;

import app.model2.HistoryService;

/**
 * Provides instances from {@link ServiceProviders#provideHistoryService()}.
 */
public final class SearchFilterProvider implements tj.awb_2<HistoryService> {
  @Override
  public HistoryService get() {
    return provide();
  }

  public static HistoryService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.provideHistoryService());
  }
}
