/*
 * Supplies IndvBoardViewModel_AssistedFactory to the injector. It stores the two dependency
 * providers it receives from create or the constructor. get hands them unresolved to newInstance,
 * so the analytics and logging objects are only obtained later, when the assisted factory builds a
 * ViewModel. Each get call returns a new assisted factory.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels;

import app.logs.usecases.InsertLogsUseCase;
import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import javax.inject.Provider;

public final class IndvBoardViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public IndvBoardViewModel_AssistedFactory_Factory(
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public IndvBoardViewModel_AssistedFactory get() {
    // The providers are passed as they are, not through get(), because the assisted factory's
    // constructor takes Provider arguments and resolves them itself.
    return newInstance(mixpanelAnalyticsProvider, insertLogsUseCaseProvider);
  }

  public static IndvBoardViewModel_AssistedFactory_Factory create(
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new IndvBoardViewModel_AssistedFactory_Factory(mixpanelAnalyticsProvider, insertLogsUseCaseProvider);
  }

  public static IndvBoardViewModel_AssistedFactory newInstance(
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new IndvBoardViewModel_AssistedFactory(mixpanelAnalyticsProvider, insertLogsUseCaseProvider);
  }
}
