/*
 * Sets the transit graph's objects on the application, one static method per dependency, as
 * AppComponentImpl hands them over.
 */
package application;

import app.search.SearchService;
import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.database.ScoopDatabase;
import retrofit2.Retrofit;

public final class ApplicationInjector {
    private ApplicationInjector() {
    }

    /** The push backend's Retrofit, used by PushManager. */
    public static void injectCatalogFactory(ScoopApplication instance, Retrofit retrofit) {
        instance.setRetrofit(retrofit);
    }

    /** The geocoder's Retrofit, used by GeocodeServices. */
    public static void injectSettingsFactory(ScoopApplication instance, Retrofit retrofit) {
        instance.setApiClient(retrofit);
    }

    public static void injectDatabase(ScoopApplication instance, ScoopDatabase database) {
        instance.setDatabase(database);
    }

    public static void injectSearchService(ScoopApplication instance, SearchService searchService) {
        instance.setSearchService(searchService);
    }
}
