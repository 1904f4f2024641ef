/*
 * Builds FillChallengeUseCase instances on demand. The factory keeps three provider references
 * and, on each get(), resolves them and forwards the values to the use case constructor via
 * newInstance.
 */
package com.welneria.app.gsv2.ui.challenges.domain;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;

import app.analytics.AnalyticsTracker;
import app.data.source2.RemoteDataSource2;

import javax.inject.Provider;

/**
 * It holds no mutable state, so one factory can serve repeated get() calls. Whether dependencies
 * are shared between those calls depends on the providers passed in.
 */
public final class FillChallengeUseCase_Factory implements Provider<FillChallengeUseCase> {
  private final Provider<RemoteDataSource2> userRepositoryProvider;

  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<AnalyticsTracker> brazeEventsManagerProvider;

  public FillChallengeUseCase_Factory(Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<AnalyticsTracker> brazeEventsManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.brazeEventsManagerProvider = brazeEventsManagerProvider;
  }

  @Override
  public FillChallengeUseCase get() {
    // The RemoteDataSource2 value comes first here, unlike in the boost-photo factory, because
    // newInstance passes the values positionally to the FillChallengeUseCase constructor.
    return newInstance(userRepositoryProvider.get(), challengesRepositoryProvider.get(), brazeEventsManagerProvider.get());
  }

  public static FillChallengeUseCase_Factory create(
      Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<AnalyticsTracker> brazeEventsManagerProvider) {
    return new FillChallengeUseCase_Factory(userRepositoryProvider, challengesRepositoryProvider, brazeEventsManagerProvider);
  }

  public static FillChallengeUseCase newInstance(RemoteDataSource2 userRepository,
      ChallengesRepository challengesRepository, AnalyticsTracker brazeEventsManager) {
    return new FillChallengeUseCase(userRepository, challengesRepository, brazeEventsManager);
  }
}
