/*
 * Builds BoostPhotoUseCase instances for dependency injection through javax.inject.Provider. Three
 * dependency providers are captured once, and each get() draws one value from each and passes them
 * through newInstance to the use case constructor.
 */
package com.welneria.app.gsv2.ui.challenges.domain;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;

import app.analytics.AnalyticsTracker;
import app.data.source2.RemoteDataSource2;

import javax.inject.Provider;

public final class BoostPhotoUseCase_Factory implements Provider<BoostPhotoUseCase> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<RemoteDataSource2> userRepositoryProvider;

  private final Provider<AnalyticsTracker> brazeEventsManagerProvider;

  /**
   * The providers are kept as given with no null check, so a null one fails with a
   * NullPointerException only when get() dereferences it.
   */
  public BoostPhotoUseCase_Factory(Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<AnalyticsTracker> brazeEventsManagerProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.brazeEventsManagerProvider = brazeEventsManagerProvider;
  }

  @Override
  public BoostPhotoUseCase get() {
    // Arguments are evaluated left to right, so the providers are queried in field order, and
    // every call yields a new use case object.
    return newInstance(challengesRepositoryProvider.get(), userRepositoryProvider.get(), brazeEventsManagerProvider.get());
  }

  public static BoostPhotoUseCase_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<AnalyticsTracker> brazeEventsManagerProvider) {
    return new BoostPhotoUseCase_Factory(challengesRepositoryProvider, userRepositoryProvider, brazeEventsManagerProvider);
  }

  public static BoostPhotoUseCase newInstance(ChallengesRepository challengesRepository,
      RemoteDataSource2 userRepository, AnalyticsTracker brazeEventsManager) {
    return new BoostPhotoUseCase(challengesRepository, userRepository, brazeEventsManager);
  }
}
