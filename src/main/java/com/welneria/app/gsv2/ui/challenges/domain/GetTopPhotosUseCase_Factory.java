/*
 * Builds GetTopPhotosUseCase objects. get() takes one challenges repository and one onboarding
 * repository from the stored providers and passes them, in that order, to the use case constructor
 * via newInstance.
 */
package com.welneria.app.gsv2.ui.challenges.domain;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;

import app.onboarding.repository2.OnBoardingRepository;

import javax.inject.Provider;

public final class GetTopPhotosUseCase_Factory implements Provider<GetTopPhotosUseCase> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  /**
   * Both providers are kept in final fields, so the dependency sources stay fixed for the
   * factory's lifetime.
   */
  public GetTopPhotosUseCase_Factory(Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
  }

  @Override
  public GetTopPhotosUseCase get() {
    return newInstance(challengesRepositoryProvider.get(), onBoardingRepositoryProvider.get());
  }

  public static GetTopPhotosUseCase_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    return new GetTopPhotosUseCase_Factory(challengesRepositoryProvider, onBoardingRepositoryProvider);
  }

  /**
   * Usable without a factory when both repositories are already at hand, since it only forwards
   * them to the constructor.
   */
  public static GetTopPhotosUseCase newInstance(ChallengesRepository challengesRepository,
      OnBoardingRepository onBoardingRepository) {
    return new GetTopPhotosUseCase(challengesRepository, onBoardingRepository);
  }
}
