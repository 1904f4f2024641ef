/*
 * Builds a StoreContainerViewModel from a single ConfigurationRepository provider. get reads the
 * provider and passes the value to newInstance, so each call yields a new view model; create is a
 * static shortcut for the constructor.
 */
package com.welneria.app.gsv2.ui.newStore;

import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository;

import javax.inject.Provider;

/**
 * Implements the raw Provider type; get narrows its return to StoreContainerViewModel.
 */
public final class StoreContainerViewModel_Factory implements Provider {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public StoreContainerViewModel_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public StoreContainerViewModel get() {
    return newInstance(configurationRepositoryProvider.get());
  }

  public static StoreContainerViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new StoreContainerViewModel_Factory(configurationRepositoryProvider);
  }

  public static StoreContainerViewModel newInstance(
      ConfigurationRepository configurationRepository) {
    return new StoreContainerViewModel(configurationRepository);
  }
}
