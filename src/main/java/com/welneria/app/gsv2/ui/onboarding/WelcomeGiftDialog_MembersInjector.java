/*
 * Sets the injected fields of a WelcomeGiftDialog. injectMembers asks its provider for a
 * ConfigurationRepository on every call and stores it in the dialog's configurationRepository
 * field.
 */
package com.welneria.app.gsv2.ui.onboarding;

import com.welneria.app.gsv2.ui.onboarding.repositories.ConfigurationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeGiftDialog_MembersInjector implements MembersInjector<WelcomeGiftDialog> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public WelcomeGiftDialog_MembersInjector(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static MembersInjector<WelcomeGiftDialog> create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new WelcomeGiftDialog_MembersInjector(configurationRepositoryProvider);
  }

  @Override
  public void injectMembers(WelcomeGiftDialog instance) {
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
  }

  public static void injectConfigurationRepository(WelcomeGiftDialog instance,
      ConfigurationRepository configurationRepository) {
    // Assigns the field directly, so the dialog's configurationRepository must stay visible to
    // this package. The static form lets callers inject an instance they already hold.
    instance.configurationRepository = configurationRepository;
  }
}
