/*
 * Sets an EmailSignUpDialog's four injected fields from Dagger providers. The constructor, or
 * create, keeps one Provider per dependency. injectMembers then calls get on each in a fixed order
 * (connect use case, dispatcher provider, navigation resolver, analytics) and hands each value to
 * a static setter. The setters write package-visible fields directly and can also be called alone.
 */
package com.welneria.app.gsv2.ui.onboarding.signup;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;
import com.welneria.app.gsv2.ui.onboarding.domain.OnBoardingConnectUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailSignUpDialog_MembersInjector implements MembersInjector<EmailSignUpDialog> {
  /**
   * Every injectMembers call asks these providers for values; whether an instance is new or shared
   * depends on the binding's scope.
   */
  private final Provider<OnBoardingConnectUseCase> onBoardingConnectUseCaseProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<NavigationResolver> navigationResolverProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  public EmailSignUpDialog_MembersInjector(
      Provider<OnBoardingConnectUseCase> onBoardingConnectUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    this.onBoardingConnectUseCaseProvider = onBoardingConnectUseCaseProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.navigationResolverProvider = navigationResolverProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<EmailSignUpDialog> create(
      Provider<OnBoardingConnectUseCase> onBoardingConnectUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    return new EmailSignUpDialog_MembersInjector(onBoardingConnectUseCaseProvider, coroutinesDispatcherProvider, navigationResolverProvider, mixpanelAnalyticsProvider);
  }

  @Override
  public void injectMembers(EmailSignUpDialog instance) {
    // If a provider throws partway through, the fields already written keep their values and the
    // remaining ones stay unchanged.
    injectOnBoardingConnectUseCase(instance, onBoardingConnectUseCaseProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
    injectNavigationResolver(instance, navigationResolverProvider.get());
    injectMixpanelAnalytics(instance, mixpanelAnalyticsProvider.get());
  }

  public static void injectOnBoardingConnectUseCase(EmailSignUpDialog instance,
      OnBoardingConnectUseCase onBoardingConnectUseCase) {
    // A direct field write with no null check.
    instance.onBoardingConnectUseCase = onBoardingConnectUseCase;
  }

  public static void injectCoroutinesDispatcherProvider(EmailSignUpDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static void injectNavigationResolver(EmailSignUpDialog instance,
      NavigationResolver navigationResolver) {
    instance.navigationResolver = navigationResolver;
  }

  public static void injectMixpanelAnalytics(EmailSignUpDialog instance,
      MixpanelAnalytics mixpanelAnalytics) {
    // Stores the analytics instance exactly as the provider supplied it.
    instance.mixpanelAnalytics = mixpanelAnalytics;
  }
}
