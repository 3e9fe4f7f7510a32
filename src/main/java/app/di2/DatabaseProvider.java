/*
 * Adapts an ApiModule to tj.awb_2 for ScoopDatabase. create stores the module, and each get()
 * calls buildDatabase() again through the static provideDatabase, keeping no result in this class.
 */
package app.di2;

import fr.torrolix.catp.repo.database.ScoopDatabase;

/**
 * Provides instances from {@link ApiModule#buildDatabase()}.
 */
public final class DatabaseProvider implements javax.inject.Provider<ScoopDatabase> {
  public final ApiModule module;

  public DatabaseProvider(ApiModule module) {
    this.module = module;
  }

  @Override
  public ScoopDatabase get() {
    return provideDatabase(module);
  }

  public static DatabaseProvider create(ApiModule module) {
    return new DatabaseProvider(module);
  }

  public static ScoopDatabase provideDatabase(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.buildDatabase());
  }
}
