/*
 * Creates GetDiscoverChallengesUseCase objects from a challenges repository provider and an
 * onboarding repository provider. It resolves both on every get() and passes them positionally to
 * the use case constructor through newInstance.
 */
package com.welneria.app.gsv2.ui.challenges.domain;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;

import app.onboarding.repository2.OnBoardingRepository;

import javax.inject.Provider;

public final class GetDiscoverChallengesUseCase_Factory implements Provider<GetDiscoverChallengesUseCase> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  public GetDiscoverChallengesUseCase_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
  }

  @Override
  public GetDiscoverChallengesUseCase get() {
    return newInstance(challengesRepositoryProvider.get(), onBoardingRepositoryProvider.get());
  }

  /**
   * Static counterpart to the constructor that adds no caching or validation, so two create()
   * calls give two independent factories over the same providers.
   */
  public static GetDiscoverChallengesUseCase_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    return new GetDiscoverChallengesUseCase_Factory(challengesRepositoryProvider, onBoardingRepositoryProvider);
  }

  public static GetDiscoverChallengesUseCase newInstance(ChallengesRepository challengesRepository,
      OnBoardingRepository onBoardingRepository) {
    // Each call constructs a fresh use case from the two values supplied, whichever path reached
    // it.
    return new GetDiscoverChallengesUseCase(challengesRepository, onBoardingRepository);
  }
}
