/*
 * Produces a ConfigurationRepository from a ConfigurationRemoteDataSource. get() resolves the data
 * source from its provider and passes it through the static provideConfigurationRepository to the
 * DataModule, and a null result is rejected.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.onboarding.data.datasources.ConfigurationRemoteDataSource;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideConfigurationRepositoryFactory implements Provider<ConfigurationRepository> {
  private final DataModule module;

  /**
   * Queried once per get() call. This class holds no instance of its own, so the data source's
   * lifetime is decided by whatever supplies this provider.
   */
  private final Provider<ConfigurationRemoteDataSource> configurationRemoteDataSourceProvider;

  public DataModule_ProvideConfigurationRepositoryFactory(DataModule module,
      Provider<ConfigurationRemoteDataSource> configurationRemoteDataSourceProvider) {
    this.module = module;
    this.configurationRemoteDataSourceProvider = configurationRemoteDataSourceProvider;
  }

  @Override
  public ConfigurationRepository get() {
    return provideConfigurationRepository(module, configurationRemoteDataSourceProvider.get());
  }

  public static DataModule_ProvideConfigurationRepositoryFactory create(DataModule module,
      Provider<ConfigurationRemoteDataSource> configurationRemoteDataSourceProvider) {
    return new DataModule_ProvideConfigurationRepositoryFactory(module, configurationRemoteDataSourceProvider);
  }

  public static ConfigurationRepository provideConfigurationRepository(DataModule instance,
      ConfigurationRemoteDataSource configurationRemoteDataSource) {
    // The value is non-null on return, because a null from the module raises a
    // NullPointerException with this message.
    return Objects.requireNonNull(instance.provideConfigurationRepository(configurationRemoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
