/*
 * Builds a UserRemoteDataSource from a GuruServiceApi and an ErrorRemoteDataSource through
 * DataModule.provideUserRemoteDataSource. The factory keeps the module and two providers. Each
 * get() resolves both providers and passes the results to the static method, which any caller that
 * already has the dependencies can also use directly.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.ui.challenges.datasources.UserRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideUserRemoteDataSourceFactory implements Provider<UserRemoteDataSource> {
  private final DataModule module;

  private final Provider<GuruServiceApi> apiProvider;

  private final Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider;

  public DataModule_ProvideUserRemoteDataSourceFactory(DataModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.errorRemoteDataSourceProvider = errorRemoteDataSourceProvider;
  }

  @Override
  public UserRemoteDataSource get() {
    // Both providers are asked again on every call, so whether a call reuses an earlier api or
    // error source depends on those providers, not on this class.
    return provideUserRemoteDataSource(module, apiProvider.get(), errorRemoteDataSourceProvider.get());
  }

  public static DataModule_ProvideUserRemoteDataSourceFactory create(DataModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    return new DataModule_ProvideUserRemoteDataSourceFactory(module, apiProvider, errorRemoteDataSourceProvider);
  }

  public static UserRemoteDataSource provideUserRemoteDataSource(DataModule instance,
      GuruServiceApi api, ErrorRemoteDataSource errorRemoteDataSource) {
    // Rejects a null result with a NullPointerException, because the binding is declared
    // non-nullable and consumers depend on always getting an instance.
    return Objects.requireNonNull(instance.provideUserRemoteDataSource(api, errorRemoteDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
