/*
 * Supplies GetActiveChallengesUseCase instances, wiring in a challenges repository, an onboarding
 * repository and a GetNewOnBoardingSuggestedChallengeUseCase. That last dependency is itself a use
 * case, obtained whole through its own provider rather than built here. Its own dependencies are
 * therefore resolved by that provider, and this constructor runs only after they are.
 */
package com.welneria.app.gsv2.ui.challenges.domain;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;

import app.onboarding.repository2.OnBoardingRepository;

import javax.inject.Provider;

public final class GetActiveChallengesUseCase_Factory implements Provider<GetActiveChallengesUseCase> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  /**
   * This field is typed on the use case rather than on its repositories, so this factory never
   * needs the suggested-challenge use case's own dependencies.
   */
  private final Provider<GetNewOnBoardingSuggestedChallengeUseCase> getNewOnBoardingSuggestedChallengeUseCaseProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  public GetActiveChallengesUseCase_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<GetNewOnBoardingSuggestedChallengeUseCase> getNewOnBoardingSuggestedChallengeUseCaseProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.getNewOnBoardingSuggestedChallengeUseCaseProvider = getNewOnBoardingSuggestedChallengeUseCaseProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
  }

  @Override
  public GetActiveChallengesUseCase get() {
    // The three providers are queried left to right once per call. Any exception a provider throws
    // propagates out before the use case is constructed.
    return newInstance(challengesRepositoryProvider.get(), getNewOnBoardingSuggestedChallengeUseCaseProvider.get(), onBoardingRepositoryProvider.get());
  }

  public static GetActiveChallengesUseCase_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<GetNewOnBoardingSuggestedChallengeUseCase> getNewOnBoardingSuggestedChallengeUseCaseProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    return new GetActiveChallengesUseCase_Factory(challengesRepositoryProvider, getNewOnBoardingSuggestedChallengeUseCaseProvider, onBoardingRepositoryProvider);
  }

  public static GetActiveChallengesUseCase newInstance(ChallengesRepository challengesRepository,
      GetNewOnBoardingSuggestedChallengeUseCase getNewOnBoardingSuggestedChallengeUseCase,
      OnBoardingRepository onBoardingRepository) {
    return new GetActiveChallengesUseCase(challengesRepository, getNewOnBoardingSuggestedChallengeUseCase, onBoardingRepository);
  }
}
