/*
 * Injects a NavigationResolver and a MixpanelAnalytics instance into a FindChallengeDialog. The
 * two providers are stored at construction and resolved only when injectMembers runs. Each value
 * goes through a static setter that writes the dialog field directly.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the two providers, so one injector can fill any number of dialogs.
 */
public final class FindChallengeDialog_MembersInjector implements MembersInjector<FindChallengeDialog> {
  private final Provider<NavigationResolver> navigationResolverProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  public FindChallengeDialog_MembersInjector(
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    this.navigationResolverProvider = navigationResolverProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  public static MembersInjector<FindChallengeDialog> create(
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    return new FindChallengeDialog_MembersInjector(navigationResolverProvider, mixpanelAnalyticsProvider);
  }

  /**
   * Calling this again resolves both providers anew and overwrites the earlier values.
   */
  @Override
  public void injectMembers(FindChallengeDialog instance) {
    injectNavigationResolver(instance, navigationResolverProvider.get());
    injectMixpanelAnalytics(instance, mixpanelAnalyticsProvider.get());
  }

  public static void injectNavigationResolver(FindChallengeDialog instance,
      NavigationResolver navigationResolver) {
    instance.navigationResolver = navigationResolver;
  }

  /**
   * Public and static, so a caller with a ready MixpanelAnalytics can set the field without
   * building an injector.
   */
  public static void injectMixpanelAnalytics(FindChallengeDialog instance,
      MixpanelAnalytics mixpanelAnalytics) {
    instance.mixpanelAnalytics = mixpanelAnalytics;
  }
}
