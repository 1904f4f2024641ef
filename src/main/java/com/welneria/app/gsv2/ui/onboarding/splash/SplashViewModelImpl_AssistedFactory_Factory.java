/*
 * Supplies SplashViewModelImpl_AssistedFactory instances to the dependency graph. It keeps the six
 * providers it was built with. On each get call it wraps those same providers in a new assisted
 * factory without calling any of them, so resolution is deferred to the assisted factory's create.
 * The static create builds this factory, and the static newInstance builds the assisted factory
 * directly; get delegates to newInstance.
 */
package com.welneria.app.gsv2.ui.onboarding.splash;

import app.analytics2.MixpanelTracker;
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import com.welneria.app.gsv2.ui.onboarding.domain.SignUpUseCase;
import com.welneria.app.gsv2.ui.onboarding.repositories.ConfigurationRepository;
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository;
import com.welneria.app.gsv2.ui.onboarding.repositories.PromptNotificationRepository;

import javax.inject.Provider;

/**
 * Implements Provider without a type argument. get narrows the return type covariantly, so callers
 * holding this class see the assisted factory type, while a plain Provider reference sees Object.
 */
public final class SplashViewModelImpl_AssistedFactory_Factory implements Provider {
  private final Provider<SignUpUseCase> signUpUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<PromptNotificationRepository> promptNotificationRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<MixpanelTracker> mixpanelAnalyticsProvider;

  public SplashViewModelImpl_AssistedFactory_Factory(Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<PromptNotificationRepository> promptNotificationRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider) {
    this.signUpUseCaseProvider = signUpUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.promptNotificationRepositoryProvider = promptNotificationRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  @Override
  public SplashViewModelImpl_AssistedFactory get() {
    // Passes the providers themselves, not their values. Every assisted factory returned here
    // therefore shares the same six providers with this object and with each other.
    return newInstance(signUpUseCaseProvider, userRepositoryProvider, configurationRepositoryProvider, promptNotificationRepositoryProvider, onBoardingRepositoryProvider, mixpanelAnalyticsProvider);
  }

  public static SplashViewModelImpl_AssistedFactory_Factory create(
      Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<PromptNotificationRepository> promptNotificationRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider) {
    return new SplashViewModelImpl_AssistedFactory_Factory(signUpUseCaseProvider, userRepositoryProvider, configurationRepositoryProvider, promptNotificationRepositoryProvider, onBoardingRepositoryProvider, mixpanelAnalyticsProvider);
  }

  /**
   * Static, so a caller that already holds the six providers can build an assisted factory without
   * an instance of this class. get uses it with the stored providers.
   */
  public static SplashViewModelImpl_AssistedFactory newInstance(
      Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<PromptNotificationRepository> promptNotificationRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider) {
    return new SplashViewModelImpl_AssistedFactory(signUpUseCaseProvider, userRepositoryProvider, configurationRepositoryProvider, promptNotificationRepositoryProvider, onBoardingRepositoryProvider, mixpanelAnalyticsProvider);
  }
}
