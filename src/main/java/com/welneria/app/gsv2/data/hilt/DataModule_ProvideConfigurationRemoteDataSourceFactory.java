/*
 * Supplies a ConfigurationRemoteDataSource by pulling a GuruServiceApi and an
 * ErrorRemoteDataSource from their providers and handing both to the DataModule. The constructor
 * only records the module and the providers. No dependency is touched until get() runs, and each
 * get() call repeats both lookups and the module call.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.ui.onboarding.data.datasources.ConfigurationRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideConfigurationRemoteDataSourceFactory implements Provider<ConfigurationRemoteDataSource> {
  private final DataModule module;

  private final Provider<GuruServiceApi> apiProvider;

  private final Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider;

  public DataModule_ProvideConfigurationRemoteDataSourceFactory(DataModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.errorRemoteDataSourceProvider = errorRemoteDataSourceProvider;
  }

  @Override
  public ConfigurationRemoteDataSource get() {
    return provideConfigurationRemoteDataSource(module, apiProvider.get(), errorRemoteDataSourceProvider.get());
  }

  public static DataModule_ProvideConfigurationRemoteDataSourceFactory create(DataModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    return new DataModule_ProvideConfigurationRemoteDataSourceFactory(module, apiProvider, errorRemoteDataSourceProvider);
  }

  public static ConfigurationRemoteDataSource provideConfigurationRemoteDataSource(DataModule instance,
      GuruServiceApi api, ErrorRemoteDataSource errorRemoteDataSource) {
    // If the module returns null, requireNonNull throws a NullPointerException with this message
    // instead of letting null reach the caller.
    return Objects.requireNonNull(instance.provideConfigurationRemoteDataSource(api, errorRemoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
