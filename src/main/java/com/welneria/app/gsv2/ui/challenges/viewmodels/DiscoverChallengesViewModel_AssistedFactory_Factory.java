/*
 * Acts as the Dagger Provider for DiscoverChallengesViewModel_AssistedFactory. It keeps four
 * providers, for the challenges and onboarding repositories, GetDiscoverChallengesUseCase and the
 * dispatcher provider, and passes them, unresolved, into each assisted factory that get builds.
 * For example, create(a, b, c, d).get() runs newInstance(a, b, c, d), and only the resulting
 * factory's create(handle) calls a.get() to d.get().
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.ui.challenges.domain.GetDiscoverChallengesUseCase;
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository;

import javax.inject.Provider;

public final class DiscoverChallengesViewModel_AssistedFactory_Factory implements Provider {
  /**
   * Fields keep their constructor positions; get forwards them to newInstance in this same order.
   */
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<GetDiscoverChallengesUseCase> getDiscoverChallengesUseCaseProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public DiscoverChallengesViewModel_AssistedFactory_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<GetDiscoverChallengesUseCase> getDiscoverChallengesUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.getDiscoverChallengesUseCaseProvider = getDiscoverChallengesUseCaseProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public DiscoverChallengesViewModel_AssistedFactory get() {
    // Builds a new assisted factory per call and caches nothing, so repeated gets give distinct
    // factories over the same four providers.
    return newInstance(challengesRepositoryProvider, onBoardingRepositoryProvider, getDiscoverChallengesUseCaseProvider, coroutinesDispatcherProvider);
  }

  public static DiscoverChallengesViewModel_AssistedFactory_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<GetDiscoverChallengesUseCase> getDiscoverChallengesUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    // Static form of the constructor with identical parameter order.
    return new DiscoverChallengesViewModel_AssistedFactory_Factory(challengesRepositoryProvider, onBoardingRepositoryProvider, getDiscoverChallengesUseCaseProvider, coroutinesDispatcherProvider);
  }

  public static DiscoverChallengesViewModel_AssistedFactory newInstance(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<GetDiscoverChallengesUseCase> getDiscoverChallengesUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    // No provider's get is called here, so creating the assisted factory creates no repository,
    // use case or dispatcher holder.
    return new DiscoverChallengesViewModel_AssistedFactory(challengesRepositoryProvider, onBoardingRepositoryProvider, getDiscoverChallengesUseCaseProvider, coroutinesDispatcherProvider);
  }
}
