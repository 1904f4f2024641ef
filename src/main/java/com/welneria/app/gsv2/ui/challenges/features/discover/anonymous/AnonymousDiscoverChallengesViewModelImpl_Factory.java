/*
 * Builds AnonymousDiscoverChallengesViewModelImpl instances from four providers: a challenges
 * repository, an onboarding repository, a use case that sets the onboarding photo source, and a
 * log-insert use case. create() wraps the providers, and get() reads each provider once and hands
 * the values to newInstance(), which calls the view model's constructor. newInstance() can also be
 * called with ready-made objects, which skips the providers entirely.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous;

import app.logs.usecases.InsertLogsUseCase;
import app.onboarding.repository2.OnBoardingRepository;
import app.onboarding.usecase.SetOnBoardingPhotoSourceUseCase;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;

import javax.inject.Provider;

public final class AnonymousDiscoverChallengesViewModelImpl_Factory implements Provider<AnonymousDiscoverChallengesViewModelImpl> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<SetOnBoardingPhotoSourceUseCase> setOnBoardingPhotoSourceUseCaseProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public AnonymousDiscoverChallengesViewModelImpl_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<SetOnBoardingPhotoSourceUseCase> setOnBoardingPhotoSourceUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.setOnBoardingPhotoSourceUseCaseProvider = setOnBoardingPhotoSourceUseCaseProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  /**
   * Nothing is cached, so every call returns a new view model and calls get() on all four
   * providers again, in constructor order.
   */
  @Override
  public AnonymousDiscoverChallengesViewModelImpl get() {
    return newInstance(challengesRepositoryProvider.get(), onBoardingRepositoryProvider.get(), setOnBoardingPhotoSourceUseCaseProvider.get(), insertLogsUseCaseProvider.get());
  }

  public static AnonymousDiscoverChallengesViewModelImpl_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<SetOnBoardingPhotoSourceUseCase> setOnBoardingPhotoSourceUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new AnonymousDiscoverChallengesViewModelImpl_Factory(challengesRepositoryProvider, onBoardingRepositoryProvider, setOnBoardingPhotoSourceUseCaseProvider, insertLogsUseCaseProvider);
  }

  /**
   * The argument order must match the view model's constructor, because get() and any direct
   * caller both go through this method.
   */
  public static AnonymousDiscoverChallengesViewModelImpl newInstance(
      ChallengesRepository challengesRepository, OnBoardingRepository onBoardingRepository,
      SetOnBoardingPhotoSourceUseCase setOnBoardingPhotoSourceUseCase,
      InsertLogsUseCase insertLogsUseCase) {
    return new AnonymousDiscoverChallengesViewModelImpl(challengesRepository, onBoardingRepository, setOnBoardingPhotoSourceUseCase, insertLogsUseCase);
  }
}
