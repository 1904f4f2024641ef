/*
 * Serves as the Dagger Provider that produces AnonymousJoinedChallengesViewModel_AssistedFactory
 * instances. The two providers given at construction are kept as they are and handed over,
 * unresolved, to each assisted factory that get creates. Static create wraps them in this
 * provider, and static newInstance builds an assisted factory directly from them.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import javax.inject.Provider;

public final class AnonymousJoinedChallengesViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public AnonymousJoinedChallengesViewModel_AssistedFactory_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public AnonymousJoinedChallengesViewModel_AssistedFactory get() {
    // Nothing is cached: every get builds a fresh assisted factory around the same two providers.
    return newInstance(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  public static AnonymousJoinedChallengesViewModel_AssistedFactory_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    // Same result as the public constructor, offered as a static entry point.
    return new AnonymousJoinedChallengesViewModel_AssistedFactory_Factory(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  public static AnonymousJoinedChallengesViewModel_AssistedFactory newInstance(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    // Passes the providers through without calling get, so no dependency is created until the
    // assisted factory's create runs.
    return new AnonymousJoinedChallengesViewModel_AssistedFactory(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }
}
