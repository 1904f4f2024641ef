/*
 * Supplies RankingsViewModel_AssistedFactory objects from the two providers it keeps. get calls
 * newInstance each time, so every call returns a distinct assisted factory. All of those factories
 * share the same two provider objects, which stay unresolved until the assisted factory's create
 * runs. The static create only wraps the providers into this class. Because the class implements
 * raw Provider, get returns Object when called through a plain Provider reference.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import javax.inject.Provider;

public final class RankingsViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public RankingsViewModel_AssistedFactory_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public RankingsViewModel_AssistedFactory get() {
    return newInstance(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  public static RankingsViewModel_AssistedFactory_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new RankingsViewModel_AssistedFactory_Factory(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  public static RankingsViewModel_AssistedFactory newInstance(
      Provider<ChallengesRepository> challengesRepository,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new RankingsViewModel_AssistedFactory(challengesRepository, coroutinesDispatcherProvider);
  }
}
