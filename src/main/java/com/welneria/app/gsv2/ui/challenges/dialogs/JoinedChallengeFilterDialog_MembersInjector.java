/*
 * Fills a JoinedChallengeFilterDialog's repository and dispatcher-provider fields from two
 * providers. injectMembers asks each provider for an instance on every call and passes it to the
 * matching static setter. Each setter writes the field directly, so those fields must be reachable
 * from this package.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinedChallengeFilterDialog_MembersInjector implements MembersInjector<JoinedChallengeFilterDialog> {
   private final Provider<ChallengesRepository> challengesRepositoryProvider;
   private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

   public JoinedChallengeFilterDialog_MembersInjector(Provider<ChallengesRepository> challengesRepositoryProvider, Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
      this.challengesRepositoryProvider = challengesRepositoryProvider;
      this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
   }

   /**
    * Equivalent to calling the constructor; both providers are stored as given.
    */
   public static MembersInjector<JoinedChallengeFilterDialog> create(Provider<ChallengesRepository> challengesRepositoryProvider, Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
      return new JoinedChallengeFilterDialog_MembersInjector(challengesRepositoryProvider, coroutinesDispatcherProvider);
   }

   /**
    * Callable without an injector instance. It overwrites whatever the field already holds.
    */
   public static void injectChallengesRepository(JoinedChallengeFilterDialog dialog, ChallengesRepository challengesRepository) {
      dialog.challengesRepository = challengesRepository;
   }

   public static void injectCoroutinesDispatcherProvider(JoinedChallengeFilterDialog dialog, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
      dialog.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
   }

   /**
    * Sets the repository before the dispatcher provider. Each get call happens afresh on every
    * injection.
    */
   public void injectMembers(JoinedChallengeFilterDialog dialog) {
      injectChallengesRepository(dialog, this.challengesRepositoryProvider.get());
      injectCoroutinesDispatcherProvider(dialog, this.coroutinesDispatcherProvider.get());
   }
}
