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
import retrofit2.Retrofit;

/**
 * Injects the application with the dependencies built from {@link ApiModule}.
 */
public final class AppComponentImpl implements AppComponent {
  public final AppComponentImpl self = this;

  public javax.inject.Provider<Retrofit> catalogProvider;

  public javax.inject.Provider<Retrofit> settingsProvider;

  public javax.inject.Provider<ScoopDatabase> databaseProvider;

  public javax.inject.Provider<SearchService> configProvider;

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
    this.catalogProvider = dagger.internal.DoubleCheck.provider(CatalogProvider.create(apiModuleParam));
    this.settingsProvider = dagger.internal.DoubleCheck.provider(SettingsProvider.create(apiModuleParam));
    this.databaseProvider = dagger.internal.DoubleCheck.provider(DatabaseProvider.create(apiModuleParam));
    this.configProvider = dagger.internal.DoubleCheck.provider(ConfigProvider.create(apiModuleParam));
  }

  /**
   * Catalog and settings both receive a Retrofit, from buildPushApi and buildGeocoderApi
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
      this.apiModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public AppComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      return new AppComponentImpl(apiModule);
    }
  }
}
