/*
 * Supplies a ChallengesRemoteDataSource by resolving a GuruServiceApi and an ErrorRemoteDataSource
 * from their providers and passing both to the DataModule's method. get() does both lookups on
 * every call and delegates to the static provideChallengesRemoteDataSource, which callers that
 * already hold both dependencies can call directly. create() only forwards to the constructor.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideChallengesRemoteDataSourceFactory implements Provider<ChallengesRemoteDataSource> {
  private final DataModule module;

  private final Provider<GuruServiceApi> apiProvider;

  private final Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider;

  public DataModule_ProvideChallengesRemoteDataSourceFactory(DataModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.errorRemoteDataSourceProvider = errorRemoteDataSourceProvider;
  }

  @Override
  public ChallengesRemoteDataSource get() {
    // Java evaluates arguments left to right, so the API provider is queried before the error
    // source provider. Nothing is cached here, so each call invokes the module method again.
    return provideChallengesRemoteDataSource(module, apiProvider.get(), errorRemoteDataSourceProvider.get());
  }

  public static DataModule_ProvideChallengesRemoteDataSourceFactory create(DataModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    return new DataModule_ProvideChallengesRemoteDataSourceFactory(module, apiProvider, errorRemoteDataSourceProvider);
  }

  public static ChallengesRemoteDataSource provideChallengesRemoteDataSource(DataModule instance,
      GuruServiceApi api, ErrorRemoteDataSource errorRemoteDataSource) {
    return Objects.requireNonNull(instance.provideChallengesRemoteDataSource(api, errorRemoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
