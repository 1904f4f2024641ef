/*
 * Sets a SignUpDialog's five injected fields from Dagger providers. The constructor, or create,
 * stores one Provider per dependency. injectMembers calls get on each in a fixed order (connect
 * use case, dispatcher provider, LoginManager, navigation resolver, analytics) and passes each
 * value to a static setter. The setters assign package-visible fields directly and can set a
 * single field on their own. This order differs from EmailSignUpDialog_MembersInjector's only in
 * adding LoginManager third.
 */
package com.welneria.app.gsv2.ui.onboarding.signup;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.facebook.login.LoginManager;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;
import com.welneria.app.gsv2.ui.onboarding.domain.OnBoardingConnectUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpDialog_MembersInjector implements MembersInjector<SignUpDialog> {
  /**
   * Each injectMembers call asks these providers for fresh values; whether that yields a new or a
   * shared instance depends on the binding's scope.
   */
  private final Provider<OnBoardingConnectUseCase> onBoardingConnectUseCaseProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<NavigationResolver> navigationResolverProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  public SignUpDialog_MembersInjector(
      Provider<OnBoardingConnectUseCase> onBoardingConnectUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    this.onBoardingConnectUseCaseProvider = onBoardingConnectUseCaseProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.navigationResolverProvider = navigationResolverProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  /**
   * Static factory that does the same as the constructor; its argument order must match the
   * constructor's, since all five are Providers of different types.
   */
  public static MembersInjector<SignUpDialog> create(
      Provider<OnBoardingConnectUseCase> onBoardingConnectUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    return new SignUpDialog_MembersInjector(onBoardingConnectUseCaseProvider, coroutinesDispatcherProvider, loginManagerProvider, navigationResolverProvider, mixpanelAnalyticsProvider);
  }

  @Override
  public void injectMembers(SignUpDialog instance) {
    // Values are fetched one by one, so a throwing provider leaves the earlier fields set and the
    // later ones untouched.
    injectOnBoardingConnectUseCase(instance, onBoardingConnectUseCaseProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectNavigationResolver(instance, navigationResolverProvider.get());
    injectMixpanelAnalytics(instance, mixpanelAnalyticsProvider.get());
  }

  public static void injectOnBoardingConnectUseCase(SignUpDialog instance,
      OnBoardingConnectUseCase onBoardingConnectUseCase) {
    // A plain field write with no null check.
    instance.onBoardingConnectUseCase = onBoardingConnectUseCase;
  }

  public static void injectCoroutinesDispatcherProvider(SignUpDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static void injectLoginManager(SignUpDialog instance, LoginManager loginManager) {
    // Stores whatever LoginManager the provider returned, as is.
    instance.loginManager = loginManager;
  }

  public static void injectNavigationResolver(SignUpDialog instance,
      NavigationResolver navigationResolver) {
    instance.navigationResolver = navigationResolver;
  }

  public static void injectMixpanelAnalytics(SignUpDialog instance,
      MixpanelAnalytics mixpanelAnalytics) {
    // Stores the analytics instance exactly as supplied.
    instance.mixpanelAnalytics = mixpanelAnalytics;
  }
}
