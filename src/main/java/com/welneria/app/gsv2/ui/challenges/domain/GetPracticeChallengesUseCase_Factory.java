/*
 * Supplies GetPracticeChallengesUseCase instances, each built from the single challenges
 * repository that the stored provider returns when get() is called.
 */
package com.welneria.app.gsv2.ui.challenges.domain;

import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;

import javax.inject.Provider;

public final class GetPracticeChallengesUseCase_Factory implements Provider<GetPracticeChallengesUseCase> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  public GetPracticeChallengesUseCase_Factory(
      Provider<ChallengesRepository> challengesRepositoryProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
  }

  @Override
  public GetPracticeChallengesUseCase get() {
    // The repository is fetched on each call rather than in the constructor. Creating the factory
    // never touches the provider, and a provider failure surfaces only from get().
    return newInstance(challengesRepositoryProvider.get());
  }

  public static GetPracticeChallengesUseCase_Factory create(
      Provider<ChallengesRepository> challengesRepositoryProvider) {
    return new GetPracticeChallengesUseCase_Factory(challengesRepositoryProvider);
  }

  public static GetPracticeChallengesUseCase newInstance(
      ChallengesRepository challengesRepository) {
    return new GetPracticeChallengesUseCase(challengesRepository);
  }
}
