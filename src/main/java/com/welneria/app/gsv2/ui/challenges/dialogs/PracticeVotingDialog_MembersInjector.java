/*
 * Sets a PracticeVotingDialog's configurationRepository field from a provider. injectMembers
 * fetches one instance per call and hands it to the static setter, which assigns the field
 * directly.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.ui.onboarding.repositories.ConfigurationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticeVotingDialog_MembersInjector implements MembersInjector<PracticeVotingDialog> {
   private final Provider<ConfigurationRepository> configurationRepositoryProvider;

   public PracticeVotingDialog_MembersInjector(Provider<ConfigurationRepository> configurationRepositoryProvider) {
      this.configurationRepositoryProvider = configurationRepositoryProvider;
   }

   public static MembersInjector<PracticeVotingDialog> create(Provider<ConfigurationRepository> configurationRepositoryProvider) {
      return new PracticeVotingDialog_MembersInjector(configurationRepositoryProvider);
   }

   /**
    * Usable without an injector instance; it replaces any value already in the field.
    */
   public static void injectConfigurationRepository(PracticeVotingDialog dialog, ConfigurationRepository configurationRepository) {
      dialog.configurationRepository = configurationRepository;
   }

   /**
    * Calls get again on each injection.
    */
   public void injectMembers(PracticeVotingDialog dialog) {
      injectConfigurationRepository(dialog, this.configurationRepositoryProvider.get());
   }
}
