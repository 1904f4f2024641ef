/*
 * Builds a SplashViewModelImpl from six injected providers. The constructor only stores the
 * providers. Each create call then asks every provider for a value and passes the six values to
 * the view model constructor in a fixed order.
 */
package com.welneria.app.gsv2.ui.onboarding.splash;

import app.analytics2.MixpanelTracker;
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import com.welneria.app.gsv2.ui.onboarding.domain.SignUpUseCase;
import com.welneria.app.gsv2.ui.onboarding.repositories.ConfigurationRepository;
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository;
import com.welneria.app.gsv2.ui.onboarding.repositories.PromptNotificationRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SplashViewModelImpl_AssistedFactory implements ViewModelAssistedFactory<SplashViewModelImpl> {
  /**
   * Providers are held rather than values, so no dependency is resolved until create runs. Each
   * call gets whatever the provider yields at that moment, which may be a new or a shared instance
   * depending on the binding's scope.
   */
  private final Provider<SignUpUseCase> signUpUseCase;

  private final Provider<UserRepository> userRepository;

  private final Provider<ConfigurationRepository> configurationRepository;

  private final Provider<PromptNotificationRepository> promptNotificationRepository;

  private final Provider<OnBoardingRepository> onBoardingRepository;

  private final Provider<MixpanelTracker> mixpanelAnalytics;

  @Inject
  public SplashViewModelImpl_AssistedFactory(
      Provider<SignUpUseCase> signUpUseCase, Provider<UserRepository> userRepository,
      Provider<ConfigurationRepository> configurationRepository,
      Provider<PromptNotificationRepository> promptNotificationRepository,
      Provider<OnBoardingRepository> onBoardingRepository,
      Provider<MixpanelTracker> mixpanelAnalytics) {
    this.signUpUseCase = signUpUseCase;
    this.userRepository = userRepository;
    this.configurationRepository = configurationRepository;
    this.promptNotificationRepository = promptNotificationRepository;
    this.onBoardingRepository = onBoardingRepository;
    this.mixpanelAnalytics = mixpanelAnalytics;
  }

  @Override
  public SplashViewModelImpl create(SavedStateHandle savedStateHandle) {
    // The argument order must match the SplashViewModelImpl constructor. All six types differ, so
    // a swap fails to compile rather than silently passing the wrong dependency.
    return new SplashViewModelImpl(signUpUseCase.get(), userRepository.get(),
        configurationRepository.get(), promptNotificationRepository.get(), onBoardingRepository.get(), mixpanelAnalytics.get());
  }
}
