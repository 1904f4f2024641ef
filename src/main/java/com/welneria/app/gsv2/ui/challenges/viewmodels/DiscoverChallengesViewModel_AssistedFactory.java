/*
 * Makes DiscoverChallengesViewModel objects for the ViewModel factory map from four providers:
 * challenges and onboarding repositories, GetDiscoverChallengesUseCase and the dispatcher
 * provider. Building the factory only stores them; each create call resolves every provider once
 * and passes the four results in that order to the view model.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.ui.challenges.domain.GetDiscoverChallengesUseCase;
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DiscoverChallengesViewModel_AssistedFactory implements ViewModelAssistedFactory<DiscoverChallengesViewModel> {
  private final Provider<ChallengesRepository> challengesRepository;

  private final Provider<OnBoardingRepository> onBoardingRepository;

  /**
   * The use case is held as a Provider like the repositories, so it is obtained only when a view
   * model is created.
   */
  private final Provider<GetDiscoverChallengesUseCase> getDiscoverChallengesUseCase;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  /**
   * Stores each provider unchanged; no dependency is resolved at injection time.
   */
  @Inject
  public DiscoverChallengesViewModel_AssistedFactory(
      Provider<ChallengesRepository> challengesRepository,
      Provider<OnBoardingRepository> onBoardingRepository,
      Provider<GetDiscoverChallengesUseCase> getDiscoverChallengesUseCase,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepository = challengesRepository;
    this.onBoardingRepository = onBoardingRepository;
    this.getDiscoverChallengesUseCase = getDiscoverChallengesUseCase;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public DiscoverChallengesViewModel create(SavedStateHandle handle) {
    // Argument order is challenges repository, onboarding repository, use case, dispatchers,
    // matching the view model constructor; the four types differ, so the compiler rejects a swap.
    // The handle is ignored.
    return new DiscoverChallengesViewModel(challengesRepository.get(), onBoardingRepository.get(), getDiscoverChallengesUseCase.get(), coroutinesDispatcherProvider.get());
  }
}
