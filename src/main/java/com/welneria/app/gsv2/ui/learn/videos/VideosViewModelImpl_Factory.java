/*
 * Creates VideosViewModelImpl from five providers: DataPreferences, GetPlaylistUseCase,
 * AddViewUseCase, MixpanelTracker and InsertLogsUseCase. get() resolves all five at call time and
 * passes them to newInstance, which holds the only constructor call. The argument order in get(),
 * newInstance and the constructor must stay aligned, since the factory itself does nothing beyond
 * resolving and forwarding.
 */
package com.welneria.app.gsv2.ui.learn.videos;

import app.analytics2.MixpanelTracker;
import app.data.source.DataPreferences;
import app.logs.usecases.InsertLogsUseCase;
import lib.core.domain.features.learn.usecases.AddViewUseCase;
import lib.core.domain.features.learn.usecases.GetPlaylistUseCase;

import javax.inject.Provider;

public final class VideosViewModelImpl_Factory implements Provider<VideosViewModelImpl> {
  private final Provider<DataPreferences> prefsProvider;

  private final Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider;

  private final Provider<AddViewUseCase> addViewUseCaseProvider;

  /**
   * The same MixpanelTracker dependency is named mixpanelAnalytics in newInstance.
   */
  private final Provider<MixpanelTracker> mixpanelAnalyticsProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public VideosViewModelImpl_Factory(Provider<DataPreferences> prefsProvider,
      Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider,
      Provider<AddViewUseCase> addViewUseCaseProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.prefsProvider = prefsProvider;
    this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
    this.addViewUseCaseProvider = addViewUseCaseProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public VideosViewModelImpl get() {
    // Providers are read in constructor order; each call builds a new view model, and whether
    // dependencies are shared between view models depends on each provider's binding.
    return newInstance(prefsProvider.get(), getPlaylistUseCaseProvider.get(), addViewUseCaseProvider.get(), mixpanelAnalyticsProvider.get(), insertLogsUseCaseProvider.get());
  }

  public static VideosViewModelImpl_Factory create(Provider<DataPreferences> prefsProvider,
      Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider,
      Provider<AddViewUseCase> addViewUseCaseProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    // Static creation method that forwards the five providers to the constructor with no caching
    // or checks.
    return new VideosViewModelImpl_Factory(prefsProvider, getPlaylistUseCaseProvider, addViewUseCaseProvider, mixpanelAnalyticsProvider, insertLogsUseCaseProvider);
  }

  public static VideosViewModelImpl newInstance(DataPreferences prefs,
      GetPlaylistUseCase getPlaylistUseCase, AddViewUseCase addViewUseCase,
      MixpanelTracker mixpanelAnalytics, InsertLogsUseCase insertLogsUseCase) {
    // Takes already resolved dependencies, so callers that hold the instances need no providers.
    return new VideosViewModelImpl(prefs, getPlaylistUseCase, addViewUseCase, mixpanelAnalytics, insertLogsUseCase);
  }
}
