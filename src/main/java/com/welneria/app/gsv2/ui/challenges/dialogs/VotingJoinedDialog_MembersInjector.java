/*
 * Sets two fields on an existing VotingJoinedDialog: a challenges repository and a coroutine
 * dispatcher provider. Two Providers are stored at construction. injectMembers reads each of them
 * once per call and passes the values to static setters that assign the dialog's fields directly.
 * The setters also work alone, so a single field can be set without the injector.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VotingJoinedDialog_MembersInjector implements MembersInjector<VotingJoinedDialog> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public VotingJoinedDialog_MembersInjector(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static MembersInjector<VotingJoinedDialog> create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new VotingJoinedDialog_MembersInjector(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  @Override
  public void injectMembers(VotingJoinedDialog instance) {
    injectChallengesRepository(instance, challengesRepositoryProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
  }

  public static void injectChallengesRepository(VotingJoinedDialog instance,
      ChallengesRepository challengesRepository) {
    instance.challengesRepository = challengesRepository;
  }

  /**
   * Assigns the value as given, with no check, so null is stored as null.
   */
  public static void injectCoroutinesDispatcherProvider(VotingJoinedDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }
}
