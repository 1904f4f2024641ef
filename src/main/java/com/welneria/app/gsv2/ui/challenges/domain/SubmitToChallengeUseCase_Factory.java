/*
 * Builds SubmitToChallengeUseCase objects, the one factory in this set that also injects a
 * CoroutinesDispatcherProvider alongside the RemoteDataSource2, challenges repository and
 * analytics tracker. Each get() resolves the four providers in order and forwards the results
 * positionally through newInstance to the constructor. Any change to that constructor's parameters
 * must therefore be matched in newInstance, get() and create().
 */
package com.welneria.app.gsv2.ui.challenges.domain;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import app.analytics.AnalyticsTracker;
import app.data.source2.RemoteDataSource2;

import javax.inject.Provider;

public final class SubmitToChallengeUseCase_Factory implements Provider<SubmitToChallengeUseCase> {
  private final Provider<RemoteDataSource2> userRepositoryProvider;

  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<AnalyticsTracker> brazeEventsManagerProvider;

  /**
   * This is a provider of a CoroutinesDispatcherProvider, so its get() yields that object itself,
   * not a dispatcher.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public SubmitToChallengeUseCase_Factory(Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<AnalyticsTracker> brazeEventsManagerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.brazeEventsManagerProvider = brazeEventsManagerProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public SubmitToChallengeUseCase get() {
    // Four get() calls run left to right per invocation. If one throws, the remaining providers
    // are not queried and no use case is built.
    return newInstance(userRepositoryProvider.get(), challengesRepositoryProvider.get(), brazeEventsManagerProvider.get(), coroutinesDispatcherProvider.get());
  }

  public static SubmitToChallengeUseCase_Factory create(
      Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<AnalyticsTracker> brazeEventsManagerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new SubmitToChallengeUseCase_Factory(userRepositoryProvider, challengesRepositoryProvider, brazeEventsManagerProvider, coroutinesDispatcherProvider);
  }

  /**
   * Static route for callers already holding all four values; it adds no checks before
   * construction.
   */
  public static SubmitToChallengeUseCase newInstance(RemoteDataSource2 userRepository,
      ChallengesRepository challengesRepository, AnalyticsTracker brazeEventsManager,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    return new SubmitToChallengeUseCase(userRepository, challengesRepository, brazeEventsManager, coroutinesDispatcherProvider);
  }
}
