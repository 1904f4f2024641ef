/*
 * Supplies UnlockBoostUseCase instances. Three providers captured at construction are resolved on
 * every get(), and their values reach the use case constructor through newInstance in the order
 * RemoteDataSource2, challenges repository, analytics tracker.
 */
package com.welneria.app.gsv2.ui.challenges.domain;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;

import app.analytics.AnalyticsTracker;
import app.data.source2.RemoteDataSource2;

import javax.inject.Provider;

public final class UnlockBoostUseCase_Factory implements Provider<UnlockBoostUseCase> {
  private final Provider<RemoteDataSource2> userRepositoryProvider;

  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<AnalyticsTracker> brazeEventsManagerProvider;

  /**
   * No argument is checked here, so a null provider is accepted silently and fails only when get()
   * calls it.
   */
  public UnlockBoostUseCase_Factory(Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<AnalyticsTracker> brazeEventsManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.brazeEventsManagerProvider = brazeEventsManagerProvider;
  }

  @Override
  public UnlockBoostUseCase get() {
    // The providers are asked in field order each time. A provider that creates new objects gives
    // every use case its own instances, while a provider returning a shared object has it reused
    // across use cases.
    return newInstance(userRepositoryProvider.get(), challengesRepositoryProvider.get(), brazeEventsManagerProvider.get());
  }

  public static UnlockBoostUseCase_Factory create(
      Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<AnalyticsTracker> brazeEventsManagerProvider) {
    return new UnlockBoostUseCase_Factory(userRepositoryProvider, challengesRepositoryProvider, brazeEventsManagerProvider);
  }

  public static UnlockBoostUseCase newInstance(RemoteDataSource2 userRepository,
      ChallengesRepository challengesRepository, AnalyticsTracker brazeEventsManager) {
    return new UnlockBoostUseCase(userRepository, challengesRepository, brazeEventsManager);
  }
}
