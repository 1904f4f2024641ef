/*
 * Builds AnonymousJoinedChallengesViewModelImpl from six dependencies held as providers. The
 * constructor and create() only store the providers; nothing is resolved until get(). get() calls
 * get() on each provider in constructor-argument order and passes the results to newInstance().
 * newInstance() is the one place here that calls the view model's constructor. A change to that
 * constructor's parameters must be mirrored in the fields, both factory signatures and both call
 * sites.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous;

import app.logs.usecases.InsertLogsUseCase;
import app.onboarding.repository2.OnBoardingRepository;
import app.onboarding.usecase.FinishOnBoardingUseCase;

import com.welneria.app.gsv2.ui.challenges.domain.GetPracticeChallengesUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import javax.inject.Provider;

public final class AnonymousJoinedChallengesViewModelImpl_Factory implements Provider {
  /**
   * One provider per view model constructor parameter, kept in the same order as that constructor
   * takes them.
   */
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<GetPracticeChallengesUseCase> getPracticeChallengesUseCaseProvider;

  private final Provider<FinishOnBoardingUseCase> finishOnBoardingUseCaseProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public AnonymousJoinedChallengesViewModelImpl_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<GetPracticeChallengesUseCase> getPracticeChallengesUseCaseProvider,
      Provider<FinishOnBoardingUseCase> finishOnBoardingUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.getPracticeChallengesUseCaseProvider = getPracticeChallengesUseCaseProvider;
    this.finishOnBoardingUseCaseProvider = finishOnBoardingUseCaseProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  /**
   * Each call builds a new view model. Whether its dependencies are shared with earlier ones
   * depends only on what each provider's get() returns.
   */
  @Override
  public AnonymousJoinedChallengesViewModelImpl get() {
    // The argument order must match newInstance's parameters. All six types differ, so a swapped
    // pair fails to compile rather than wiring the wrong object.
    return newInstance(challengesRepositoryProvider.get(), onBoardingRepositoryProvider.get(), getPracticeChallengesUseCaseProvider.get(), finishOnBoardingUseCaseProvider.get(), insertLogsUseCaseProvider.get(), coroutinesDispatcherProvider.get());
  }

  /**
   * Same effect as the constructor: keeps the six providers without resolving any of them.
   */
  public static AnonymousJoinedChallengesViewModelImpl_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<GetPracticeChallengesUseCase> getPracticeChallengesUseCaseProvider,
      Provider<FinishOnBoardingUseCase> finishOnBoardingUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new AnonymousJoinedChallengesViewModelImpl_Factory(challengesRepositoryProvider, onBoardingRepositoryProvider, getPracticeChallengesUseCaseProvider, finishOnBoardingUseCaseProvider, insertLogsUseCaseProvider, coroutinesDispatcherProvider);
  }

  /**
   * Takes already resolved values, so a caller can build the view model without any providers.
   */
  public static AnonymousJoinedChallengesViewModelImpl newInstance(
      ChallengesRepository challengesRepository, OnBoardingRepository onBoardingRepository,
      GetPracticeChallengesUseCase getPracticeChallengesUseCase,
      FinishOnBoardingUseCase finishOnBoardingUseCase, InsertLogsUseCase insertLogsUseCase,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    return new AnonymousJoinedChallengesViewModelImpl(challengesRepository, onBoardingRepository, getPracticeChallengesUseCase, finishOnBoardingUseCase, insertLogsUseCase, coroutinesDispatcherProvider);
  }
}
