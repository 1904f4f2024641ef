/*
 * Static setters that each store one dependency straight into a field of ScrollImagesFragment,
 * bypassing any setter on the fragment. Callers pass in the fragment and the value, so the
 * fragment's fields must be visible within this package. The setters are independent of one
 * another and can run in any order.
 */
package com.welneria.app.gsv2.ui.voting.fragments;

import app.analytics2.MixpanelTracker;
import app.data.source.DataPreferences;
import app.onboarding.repository2.OnBoardingRepository;
import app.user.identity.DefaultUserRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.goals.repositories.GoalsRepository;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository;

/** Sets ScrollImagesFragment's own injected members. */
public final class ScrollImagesFragment_MembersInjector {
  /**
   * The private constructor leaves only the static methods usable, so the class is never
   * instantiated.
   */
  private ScrollImagesFragment_MembersInjector() {
  }

  /**
   * The value is assigned without a null check, so a null argument is stored as is. A later call
   * replaces the earlier value.
   */
  public static void injectOnBoardingRepository(ScrollImagesFragment instance, OnBoardingRepository onBoardingRepository) {
    instance.onBoardingRepository = onBoardingRepository;
  }

  public static void injectOnBoardingProvider(ScrollImagesFragment instance, OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }

  public static void injectConfigurationRepository(ScrollImagesFragment instance, ConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }

  public static void injectMixpanelAnalytics(ScrollImagesFragment instance, MixpanelTracker mixpanelAnalytics) {
    instance.mixpanelAnalytics = mixpanelAnalytics;
  }

  public static void injectUserRepository(ScrollImagesFragment instance, DefaultUserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectGoalsRepository(ScrollImagesFragment instance, GoalsRepository goalsRepository) {
    instance.goalsRepository = goalsRepository;
  }

  public static void injectCoroutinesDispatcherProvider(ScrollImagesFragment instance, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static void injectPrefs(ScrollImagesFragment instance, DataPreferences prefs) {
    instance.prefs = prefs;
  }
}
