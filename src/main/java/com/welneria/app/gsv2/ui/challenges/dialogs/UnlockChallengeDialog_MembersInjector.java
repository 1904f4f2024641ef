/*
 * Sets two fields on an existing UnlockChallengeDialog: the challenges repository and the
 * coroutine dispatcher provider. Each comes from a Provider captured at construction.
 * injectMembers reads both Providers once per call and assigns the values through static setters
 * that write the fields directly. Those setters can also set one field on their own.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnlockChallengeDialog_MembersInjector implements MembersInjector<UnlockChallengeDialog> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public UnlockChallengeDialog_MembersInjector(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static MembersInjector<UnlockChallengeDialog> create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new UnlockChallengeDialog_MembersInjector(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  @Override
  public void injectMembers(UnlockChallengeDialog instance) {
    injectChallengesRepository(instance, challengesRepositoryProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
  }

  /**
   * Direct assignment without a null check; the field must be visible from this package for the
   * write to compile.
   */
  public static void injectChallengesRepository(UnlockChallengeDialog instance,
      ChallengesRepository challengesRepository) {
    instance.challengesRepository = challengesRepository;
  }

  public static void injectCoroutinesDispatcherProvider(UnlockChallengeDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }
}
