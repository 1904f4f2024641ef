/*
 * Assembles a GoalsRepository from a remote goals data source and a local one. Each is drawn from
 * its provider when get() runs and passed through the static provideGoalsRepository to the
 * DataModule. The returned repository is always non-null, since a null from the module raises a
 * NullPointerException.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.goals.datasources.GoalsLocalDataSource;
import com.welneria.app.gsv2.ui.goals.datasources.IGoalsRemoteDataSource;
import com.welneria.app.gsv2.ui.goals.repositories.GoalsRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideGoalsRepositoryFactory implements Provider<GoalsRepository> {
  private final DataModule module;

  /**
   * Typed as the IGoalsRemoteDataSource interface, so any binding of that interface can feed this
   * factory.
   */
  private final Provider<IGoalsRemoteDataSource> goalsRemoteDataSourceProvider;

  private final Provider<GoalsLocalDataSource> goalsLocalDataSourceProvider;

  public DataModule_ProvideGoalsRepositoryFactory(DataModule module,
      Provider<IGoalsRemoteDataSource> goalsRemoteDataSourceProvider,
      Provider<GoalsLocalDataSource> goalsLocalDataSourceProvider) {
    this.module = module;
    this.goalsRemoteDataSourceProvider = goalsRemoteDataSourceProvider;
    this.goalsLocalDataSourceProvider = goalsLocalDataSourceProvider;
  }

  @Override
  public GoalsRepository get() {
    // The remote source is resolved before the local one, and both lookups finish before the
    // module method is entered.
    return provideGoalsRepository(module, goalsRemoteDataSourceProvider.get(), goalsLocalDataSourceProvider.get());
  }

  public static DataModule_ProvideGoalsRepositoryFactory create(DataModule module,
      Provider<IGoalsRemoteDataSource> goalsRemoteDataSourceProvider,
      Provider<GoalsLocalDataSource> goalsLocalDataSourceProvider) {
    return new DataModule_ProvideGoalsRepositoryFactory(module, goalsRemoteDataSourceProvider, goalsLocalDataSourceProvider);
  }

  public static GoalsRepository provideGoalsRepository(DataModule instance,
      IGoalsRemoteDataSource goalsRemoteDataSource, GoalsLocalDataSource goalsLocalDataSource) {
    return Objects.requireNonNull(instance.provideGoalsRepository(goalsRemoteDataSource, goalsLocalDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
