/*
 * Produces ChallengesViewModel objects for the ViewModel factory map from six injected providers:
 * user, challenges and onboarding repositories, Mixpanel analytics, the dispatcher provider and
 * GoalsDataModel. None of them is resolved when the factory is built; create asks each provider
 * exactly once and passes the results to the view model's constructor. The factory keeps no other
 * state, so every create call depends only on what the providers return at that moment.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.goals.viewmodels.GoalsDataModel;
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ChallengesViewModel_AssistedFactory implements ViewModelAssistedFactory<ChallengesViewModel> {
  private final Provider<UserRepository> userRepository;

  private final Provider<ChallengesRepository> challengesRepository;

  private final Provider<OnBoardingRepository> onBoardingRepository;

  private final Provider<MixpanelAnalytics> mixpanelAnalytics;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<GoalsDataModel> goalsDataModel;

  /**
   * Parameters are stored one-to-one into the fields of the same names; no provider is called
   * here.
   */
  @Inject
  public ChallengesViewModel_AssistedFactory(Provider<UserRepository> userRepository,
      Provider<ChallengesRepository> challengesRepository,
      Provider<OnBoardingRepository> onBoardingRepository,
      Provider<MixpanelAnalytics> mixpanelAnalytics,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<GoalsDataModel> goalsDataModel) {
    this.userRepository = userRepository;
    this.challengesRepository = challengesRepository;
    this.onBoardingRepository = onBoardingRepository;
    this.mixpanelAnalytics = mixpanelAnalytics;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.goalsDataModel = goalsDataModel;
  }

  @Override
  public ChallengesViewModel create(SavedStateHandle handle) {
    // Arguments follow the ChallengesViewModel constructor order: user repository, challenges
    // repository, onboarding repository, analytics, dispatchers, goals model. All six types
    // differ, so a swapped pair fails to compile rather than running wrongly. The handle is not
    // used.
    return new ChallengesViewModel(userRepository.get(), challengesRepository.get(), onBoardingRepository.get(), mixpanelAnalytics.get(), coroutinesDispatcherProvider.get(), goalsDataModel.get());
  }
}
