/*
 * Builds the application-level graph from one ApiModule and injects it into ScoopApplication. The
 * Builder collects the module, and the constructor runs initialize, which wraps four module-backed
 * providers through jd.awb_2.awb. inject then hands each provider's get() result to
 * ApplicationInjector. The providers are fixed at construction, so every later inject call reuses
 * them.
 */
package app.di2;

import app.search.SearchService;
import application.ApplicationInjector;
import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.database.ScoopDatabase;
import network.RetrofitFactory;

/**
 * Injects the application with the dependencies built from {@link ApiModule}.
 */
public final class AppComponentImpl implements AppComponent {
  public final AppComponentImpl self = this;

  public tj.awb_2<RetrofitFactory> catalogProvider;

  public tj.awb_2<RetrofitFactory> settingsProvider;

  public tj.awb_2<ScoopDatabase> databaseProvider;

  public tj.awb_2<SearchService> configProvider;

  public AppComponentImpl(ApiModule apiModuleParam) {

    initialize(apiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ScoopApplication app) {
    injectApplication(app);
  }

  /**
   * Must run before injectApplication, because the four fields stay null until this point and
   * calling get() on them would throw a NullPointerException.
   */
  public final void initialize(final ApiModule apiModuleParam) {
    this.catalogProvider = jd.awb_2.awb(CatalogProvider.create(apiModuleParam));
    this.settingsProvider = jd.awb_2.awb(SettingsProvider.create(apiModuleParam));
    this.databaseProvider = jd.awb_2.awb(DatabaseProvider.create(apiModuleParam));
    this.configProvider = jd.awb_2.awb(ConfigProvider.create(apiModuleParam));
  }

  /**
   * Catalog and settings both receive a RetrofitFactory, from buildPushApi and buildGeocoderApi
   * respectively, while the search service comes from buildPlaceApi through ConfigProvider.
   */
  public final ScoopApplication injectApplication(ScoopApplication instance) {
    ApplicationInjector.injectCatalogFactory(instance, catalogProvider.get());
    ApplicationInjector.injectSettingsFactory(instance, settingsProvider.get());
    ApplicationInjector.injectDatabase(instance, databaseProvider.get());
    ApplicationInjector.injectSearchService(instance, configProvider.get());
    return instance;
  }

  public static final class Builder {
    public ApiModule apiModule;

    public Builder() {
    }

    public Builder module(ApiModule module) {
      this.apiModule = jd.awc_2.awc(module);
      return this;
    }

    public AppComponent build() {
      jd.awc_2.awb(apiModule, ApiModule.class);
      return new AppComponentImpl(apiModule);
    }
  }
}
