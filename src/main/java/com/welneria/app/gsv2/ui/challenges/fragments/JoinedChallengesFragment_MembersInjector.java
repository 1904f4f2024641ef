/*
 * Fills seven dependency fields of a JoinedChallengesFragment from javax.inject providers. The
 * providers are fixed when the injector is built, either through the constructor or through
 * create(). Each injectMembers call asks every provider once with get() and passes the value to a
 * public static setter that writes the field directly. The static setters can also be called on
 * their own to set one field without an injector instance.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinedChallengesFragment_MembersInjector implements MembersInjector<JoinedChallengesFragment> {
  /**
   * Each Provider field is final and set only in the constructor, so one injector keeps the same
   * seven sources for its whole lifetime.
   */
  private final Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider;

  private final Provider<NavigationResolver> navigationResolverProvider;

  private final Provider<InfoBottomSheetProvider> infoBottomSheetProvider;

  private final Provider<OnBoardingProvider> onBoardingProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider fails only later, with a
   * NullPointerException when injectMembers calls its get().
   */
  public JoinedChallengesFragment_MembersInjector(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider,
      Provider<OnBoardingProvider> onBoardingProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.networkConnectivityHelperProvider = networkConnectivityHelperProvider;
    this.navigationResolverProvider = navigationResolverProvider;
    this.infoBottomSheetProvider = infoBottomSheetProvider;
    this.onBoardingProvider = onBoardingProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  /**
   * Does the same as the constructor. Each parameter has a distinct Provider type, so passing them
   * in the wrong order does not compile.
   */
  public static MembersInjector<JoinedChallengesFragment> create(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider,
      Provider<OnBoardingProvider> onBoardingProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new JoinedChallengesFragment_MembersInjector(networkConnectivityHelperProvider, navigationResolverProvider, infoBottomSheetProvider, onBoardingProvider, mixpanelAnalyticsProvider, challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  @Override
  public void injectMembers(JoinedChallengesFragment instance) {
    // Fields are set in declaration order, not in the alphabetical order of the setters below.
    // Each provider's get() runs just before its setter. With a null instance, the first get()
    // still runs and the first setter then throws a NullPointerException, so no field is set.
    injectNetworkConnectivityHelper(instance, networkConnectivityHelperProvider.get());
    injectNavigationResolver(instance, navigationResolverProvider.get());
    injectInfoBottomSheetProvider(instance, infoBottomSheetProvider.get());
    injectOnBoardingProvider(instance, onBoardingProvider.get());
    injectMixpanelAnalytics(instance, mixpanelAnalyticsProvider.get());
    injectChallengesRepository(instance, challengesRepositoryProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
  }

  /**
   * Writes the field directly, so challengesRepository on JoinedChallengesFragment must be visible
   * from this package. Any earlier value, null included, is overwritten.
   */
  public static void injectChallengesRepository(JoinedChallengesFragment instance,
      ChallengesRepository challengesRepository) {
    instance.challengesRepository = challengesRepository;
  }

  public static void injectCoroutinesDispatcherProvider(JoinedChallengesFragment instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static void injectInfoBottomSheetProvider(JoinedChallengesFragment instance,
      InfoBottomSheetProvider infoBottomSheetProvider) {
    instance.infoBottomSheetProvider = infoBottomSheetProvider;
  }

  public static void injectMixpanelAnalytics(JoinedChallengesFragment instance,
      MixpanelAnalytics mixpanelAnalytics) {
    instance.mixpanelAnalytics = mixpanelAnalytics;
  }

  public static void injectNavigationResolver(JoinedChallengesFragment instance,
      NavigationResolver navigationResolver) {
    instance.navigationResolver = navigationResolver;
  }

  /**
   * Same direct write as the other setters. The value is not checked, so a null from the provider
   * leaves the field null.
   */
  public static void injectNetworkConnectivityHelper(JoinedChallengesFragment instance,
      NetworkConnectivityHelper networkConnectivityHelper) {
    instance.networkConnectivityHelper = networkConnectivityHelper;
  }

  public static void injectOnBoardingProvider(JoinedChallengesFragment instance,
      OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }
}
