/*
 * Fills two fields of a DiscoverChallengeFilterDialog, the challenges repository and the coroutine
 * dispatcher provider, from Dagger providers. create() stores the providers, and injectMembers()
 * reads each one and passes the value to a static setter, repository first. The setters write the
 * dialog's fields directly, so they only work from the same package and can also be called by
 * hand.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.filterDialog;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverChallengeFilterDialog_MembersInjector implements MembersInjector<DiscoverChallengeFilterDialog> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public DiscoverChallengeFilterDialog_MembersInjector(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static MembersInjector<DiscoverChallengeFilterDialog> create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new DiscoverChallengeFilterDialog_MembersInjector(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  /**
   * Calls get() on both providers each time it runs, so injecting the same dialog twice replaces
   * both fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(DiscoverChallengeFilterDialog instance) {
    injectChallengesRepository(instance, challengesRepositoryProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
  }

  public static void injectChallengesRepository(DiscoverChallengeFilterDialog instance,
      ChallengesRepository challengesRepository) {
    instance.challengesRepository = challengesRepository;
  }

  public static void injectCoroutinesDispatcherProvider(DiscoverChallengeFilterDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }
}
