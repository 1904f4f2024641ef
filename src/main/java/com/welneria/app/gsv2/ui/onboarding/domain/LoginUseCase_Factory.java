/*
 * Dagger factory for LoginUseCase. Unlike the assisted factories, get() resolves all three
 * providers at once and builds a new LoginUseCase from the results. create wraps providers into
 * this factory, and newInstance takes ready instances.
 */
package com.welneria.app.gsv2.ui.onboarding.domain;

import com.welneria.analytics.events.MixpanelAnalytics;
import com.welneria.domain.common.repositories.UserRepository;
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Provider {
  /**
   * This UserRepository is the com.welneria.domain.common.repositories type, and MixpanelAnalytics
   * comes from com.welneria.analytics.events, not the gsv2 types that the new-store factories use.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  public LoginUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  @Override
  public LoginUseCase get() {
    return newInstance(userRepositoryProvider.get(), onBoardingRepositoryProvider.get(), mixpanelAnalyticsProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    return new LoginUseCase_Factory(userRepositoryProvider, onBoardingRepositoryProvider, mixpanelAnalyticsProvider);
  }

  public static LoginUseCase newInstance(UserRepository userRepository,
      OnBoardingRepository onBoardingRepository, MixpanelAnalytics mixpanelAnalytics) {
    // Argument order must match LoginUseCase's constructor: user repository, onboarding
    // repository, then analytics.
    return new LoginUseCase(userRepository, onBoardingRepository, mixpanelAnalytics);
  }
}
