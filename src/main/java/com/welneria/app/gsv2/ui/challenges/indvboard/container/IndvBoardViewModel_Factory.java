/*
 * Builds IndvBoardViewModel instances for Dagger. The factory stores providers for a
 * MixpanelTracker and an InsertLogsUseCase, and each get() draws one value from each and passes
 * them to the constructor.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.container;

import app.analytics2.MixpanelTracker;

import app.logs.usecases.InsertLogsUseCase;

import javax.inject.Provider;

public final class IndvBoardViewModel_Factory implements Provider<IndvBoardViewModel> {
  private final Provider<MixpanelTracker> mixpanelAnalyticsProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public IndvBoardViewModel_Factory(Provider<MixpanelTracker> mixpanelAnalyticsProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public IndvBoardViewModel get() {
    // Both providers are queried on every call, so each get() builds a new view model; whether the
    // dependencies are shared depends on the providers.
    return newInstance(mixpanelAnalyticsProvider.get(), insertLogsUseCaseProvider.get());
  }

  public static IndvBoardViewModel_Factory create(
      Provider<MixpanelTracker> mixpanelAnalyticsProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new IndvBoardViewModel_Factory(mixpanelAnalyticsProvider, insertLogsUseCaseProvider);
  }

  /**
   * Builds the view model from values already in hand, without touching any provider.
   */
  public static IndvBoardViewModel newInstance(MixpanelTracker mixpanelAnalytics,
      InsertLogsUseCase insertLogsUseCase) {
    return new IndvBoardViewModel(mixpanelAnalytics, insertLogsUseCase);
  }
}
