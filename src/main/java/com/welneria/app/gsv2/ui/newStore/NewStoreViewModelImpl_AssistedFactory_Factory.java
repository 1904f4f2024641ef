/*
 * Dagger factory for NewStoreViewModelImpl_AssistedFactory. It stores four providers and forwards
 * them unresolved, so the Context, analytics, repository and logging dependencies are only fetched
 * when the assisted factory's create runs. create builds this factory from providers, and
 * newInstance builds the assisted factory directly.
 */
package com.welneria.app.gsv2.ui.newStore;

import app.logs.usecases.InsertLogsUseCase;
import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import android.content.Context;

import javax.inject.Provider;

public final class NewStoreViewModelImpl_AssistedFactory_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public NewStoreViewModelImpl_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public NewStoreViewModelImpl_AssistedFactory get() {
    // Each get() returns a new assisted factory, but all of them share the same four provider
    // objects held here.
    return newInstance(contextProvider, mixpanelAnalyticsProvider, userRepositoryProvider, insertLogsUseCaseProvider);
  }

  public static NewStoreViewModelImpl_AssistedFactory_Factory create(
      Provider<Context> contextProvider, Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new NewStoreViewModelImpl_AssistedFactory_Factory(contextProvider, mixpanelAnalyticsProvider, userRepositoryProvider, insertLogsUseCaseProvider);
  }

  /**
   * Parameter order must match NewStoreViewModelImpl_AssistedFactory's constructor: the Context,
   * MixpanelAnalytics, UserRepository and InsertLogsUseCase providers. The MixpanelAnalytics and
   * UserRepository types come from the gsv2 analytics and challenges packages.
   */
  public static NewStoreViewModelImpl_AssistedFactory newInstance(Provider<Context> contextProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new NewStoreViewModelImpl_AssistedFactory(contextProvider, mixpanelAnalyticsProvider, userRepositoryProvider, insertLogsUseCaseProvider);
  }
}
