/*
 * Produces GetNewOnBoardingSuggestedChallengeUseCase objects from a challenges repository and an
 * onboarding repository. get() resolves both providers in that order and hands the values to
 * newInstance, which calls the constructor.
 */
package com.welneria.app.gsv2.ui.challenges.domain;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;

import app.onboarding.repository2.OnBoardingRepository;

import javax.inject.Provider;

/**
 * Its product is the type that GetActiveChallengesUseCase_Factory requests through a Provider, so
 * a provider backed by this factory can feed that one.
 */
public final class GetNewOnBoardingSuggestedChallengeUseCase_Factory implements Provider<GetNewOnBoardingSuggestedChallengeUseCase> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  public GetNewOnBoardingSuggestedChallengeUseCase_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
  }

  @Override
  public GetNewOnBoardingSuggestedChallengeUseCase get() {
    // No result is cached, so every call resolves both providers again and returns a separate use
    // case object.
    return newInstance(challengesRepositoryProvider.get(), onBoardingRepositoryProvider.get());
  }

  public static GetNewOnBoardingSuggestedChallengeUseCase_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    return new GetNewOnBoardingSuggestedChallengeUseCase_Factory(challengesRepositoryProvider, onBoardingRepositoryProvider);
  }

  public static GetNewOnBoardingSuggestedChallengeUseCase newInstance(
      ChallengesRepository challengesRepository, OnBoardingRepository onBoardingRepository) {
    return new GetNewOnBoardingSuggestedChallengeUseCase(challengesRepository, onBoardingRepository);
  }
}
