/*
 * Supplies an IGoalsRemoteDataSource by resolving a GuruServiceApi and an ErrorRemoteDataSource
 * from their providers and passing them to the DataModule. get() performs both lookups on each
 * call and routes them through the static provideGoalsRemoteDataSource, which callers that already
 * hold both dependencies can use directly. The result is checked for null before it is returned.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.ui.goals.datasources.IGoalsRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideGoalsRemoteDataSourceFactory implements Provider<IGoalsRemoteDataSource> {
  private final DataModule module;

  private final Provider<GuruServiceApi> apiProvider;

  private final Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider;

  public DataModule_ProvideGoalsRemoteDataSourceFactory(DataModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.errorRemoteDataSourceProvider = errorRemoteDataSourceProvider;
  }

  @Override
  public IGoalsRemoteDataSource get() {
    // The API is resolved before the error source because Java evaluates arguments left to right.
    // An exception from the first lookup means the second lookup never runs.
    return provideGoalsRemoteDataSource(module, apiProvider.get(), errorRemoteDataSourceProvider.get());
  }

  public static DataModule_ProvideGoalsRemoteDataSourceFactory create(DataModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    return new DataModule_ProvideGoalsRemoteDataSourceFactory(module, apiProvider, errorRemoteDataSourceProvider);
  }

  public static IGoalsRemoteDataSource provideGoalsRemoteDataSource(DataModule instance,
      GuruServiceApi api, ErrorRemoteDataSource errorRemoteDataSource) {
    return Objects.requireNonNull(instance.provideGoalsRemoteDataSource(api, errorRemoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
