/*
 * Builds IndvLeagueDataModel objects for the injector from providers of IndvLeagueRepository and
 * the analytics object. get resolves both providers and passes them to newInstance, the single
 * call site of the constructor. create just wraps the two providers in a new factory.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.individualboard.repositories.IndvLeagueRepository;

import javax.inject.Provider;

public final class IndvLeagueDataModel_Factory implements Provider {
  private final Provider<IndvLeagueRepository> indvLeagueRepositoryProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  public IndvLeagueDataModel_Factory(Provider<IndvLeagueRepository> indvLeagueRepositoryProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    this.indvLeagueRepositoryProvider = indvLeagueRepositoryProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  @Override
  public IndvLeagueDataModel get() {
    // The repository is resolved before the analytics object, matching the constructor's parameter
    // order. Each get call builds a new data model around whatever the two providers return.
    return newInstance(indvLeagueRepositoryProvider.get(), mixpanelAnalyticsProvider.get());
  }

  public static IndvLeagueDataModel_Factory create(
      Provider<IndvLeagueRepository> indvLeagueRepositoryProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    return new IndvLeagueDataModel_Factory(indvLeagueRepositoryProvider, mixpanelAnalyticsProvider);
  }

  public static IndvLeagueDataModel newInstance(IndvLeagueRepository indvLeagueRepository,
      MixpanelAnalytics mixpanelAnalytics) {
    return new IndvLeagueDataModel(indvLeagueRepository, mixpanelAnalytics);
  }
}
