/*
 * Creates FirstJoinChallengeViewModel objects for the ViewModel factory map from six providers:
 * challenges and user repositories, SubmitToChallengeUseCase, SubmitPhotosManager, Mixpanel
 * analytics and the dispatcher provider. The constructor only stores them; each create call
 * resolves every provider once and passes the results, in constructor order, to the view model.
 * Unlike ChallengesViewModel's factory, the challenges repository comes before the user repository
 * here.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import com.welneria.app.gsv2.ui.challenges.domain.SubmitToChallengeUseCase;
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.upload.helpers.SubmitPhotosManager;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FirstJoinChallengeViewModel_AssistedFactory implements ViewModelAssistedFactory<FirstJoinChallengeViewModel> {
  private final Provider<ChallengesRepository> challengesRepository;

  private final Provider<UserRepository> userRepository;

  private final Provider<SubmitToChallengeUseCase> submitToChallengeUseCase;

  /**
   * Held as a Provider so the photo submission helper is obtained only when a view model is
   * created, with scope deciding whether it is shared.
   */
  private final Provider<SubmitPhotosManager> submitPhotosManager;

  private final Provider<MixpanelAnalytics> mixpanelAnalytics;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  /**
   * Each parameter is stored in the field of the same name; no provider is called during
   * injection.
   */
  @Inject
  public FirstJoinChallengeViewModel_AssistedFactory(Provider<ChallengesRepository> challengesRepository,
      Provider<UserRepository> userRepository,
      Provider<SubmitToChallengeUseCase> submitToChallengeUseCase,
      Provider<SubmitPhotosManager> submitPhotosManager,
      Provider<MixpanelAnalytics> mixpanelAnalytics,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepository = challengesRepository;
    this.userRepository = userRepository;
    this.submitToChallengeUseCase = submitToChallengeUseCase;
    this.submitPhotosManager = submitPhotosManager;
    this.mixpanelAnalytics = mixpanelAnalytics;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public FirstJoinChallengeViewModel create(SavedStateHandle handle) {
    // Arguments run challenges repository, user repository, submit use case, photos manager,
    // analytics, dispatchers, matching the view model constructor; the six types differ, so a
    // misordered pair will not compile. The SavedStateHandle is not used.
    return new FirstJoinChallengeViewModel(challengesRepository.get(), userRepository.get(), submitToChallengeUseCase.get(), submitPhotosManager.get(), mixpanelAnalytics.get(), coroutinesDispatcherProvider.get());
  }
}
