/*
 * Acts as Dagger's Provider for AnonymousDiscoverChallengesViewModel_AssistedFactory. It stores
 * the two dependency providers given at construction and passes them on, still unresolved, to a
 * new assisted factory on each get. The static create and newInstance helpers let other code build
 * this provider or an assisted factory without holding an instance.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import javax.inject.Provider;

public final class AnonymousDiscoverChallengesViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public AnonymousDiscoverChallengesViewModel_AssistedFactory_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public AnonymousDiscoverChallengesViewModel_AssistedFactory get() {
    // Each call returns a new assisted factory and caches nothing, so two gets give two distinct
    // factories that share the same underlying providers.
    return newInstance(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  public static AnonymousDiscoverChallengesViewModel_AssistedFactory_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    // Equivalent to calling the constructor.
    return new AnonymousDiscoverChallengesViewModel_AssistedFactory_Factory(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  public static AnonymousDiscoverChallengesViewModel_AssistedFactory newInstance(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    // No get is called on either provider here, so building an assisted factory creates no
    // repository or dispatcher holder.
    return new AnonymousDiscoverChallengesViewModel_AssistedFactory(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }
}
