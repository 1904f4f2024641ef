/*
 * Creates SwapImageUseCase objects by pulling a RemoteDataSource2, a challenges repository and an
 * analytics tracker from stored providers on each get(). It then calls the use case constructor
 * through newInstance with them in that order.
 */
package com.welneria.app.gsv2.ui.challenges.domain;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;

import app.analytics.AnalyticsTracker;
import app.data.source2.RemoteDataSource2;

import javax.inject.Provider;

/**
 * Its dependency types and order match the unlock-boost factory's. The boost-photo factory takes
 * the same three types with the repository first.
 */
public final class SwapImageUseCase_Factory implements Provider<SwapImageUseCase> {
  private final Provider<RemoteDataSource2> userRepositoryProvider;

  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<AnalyticsTracker> brazeEventsManagerProvider;

  public SwapImageUseCase_Factory(Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<AnalyticsTracker> brazeEventsManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.brazeEventsManagerProvider = brazeEventsManagerProvider;
  }

  @Override
  public SwapImageUseCase get() {
    // Returns a distinct use case on every call.
    return newInstance(userRepositoryProvider.get(), challengesRepositoryProvider.get(), brazeEventsManagerProvider.get());
  }

  /**
   * Equivalent to calling the public constructor, and it keeps no record of the factories it
   * creates.
   */
  public static SwapImageUseCase_Factory create(
      Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<AnalyticsTracker> brazeEventsManagerProvider) {
    return new SwapImageUseCase_Factory(userRepositoryProvider, challengesRepositoryProvider, brazeEventsManagerProvider);
  }

  public static SwapImageUseCase newInstance(RemoteDataSource2 userRepository,
      ChallengesRepository challengesRepository, AnalyticsTracker brazeEventsManager) {
    return new SwapImageUseCase(userRepository, challengesRepository, brazeEventsManager);
  }
}
