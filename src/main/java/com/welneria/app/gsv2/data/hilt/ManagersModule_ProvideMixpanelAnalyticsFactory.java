/*
 * Builds a MixpanelTracker by pulling a MixpanelAPI and a RemoteDataSource2 from their providers
 * and passing both to ManagersModule.provideMixpanelAnalytics. The factory holds the module and
 * both providers for its lifetime and only reads them. create() and the constructor wire it the
 * same way. The static method lets a caller that already holds both dependencies skip the
 * providers.
 */
package com.welneria.app.gsv2.data.hilt;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.data.source2.RemoteDataSource2;
import app.analytics2.MixpanelTracker;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagersModule_ProvideMixpanelAnalyticsFactory implements Provider<MixpanelTracker> {
  private final ManagersModule module;

  /**
   * Supplies the MixpanelAPI argument and is read once per get().
   */
  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  /**
   * Supplies the RemoteDataSource2 that becomes the second argument of provideMixpanelAnalytics.
   */
  private final Provider<RemoteDataSource2> userRepositoryProvider;

  public ManagersModule_ProvideMixpanelAnalyticsFactory(ManagersModule module,
      Provider<MixpanelAPI> mixpanelAPIProvider, Provider<RemoteDataSource2> userRepositoryProvider) {
    this.module = module;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MixpanelTracker get() {
    // Both providers are queried on every get(), and in this order. Whether MixpanelAPI and RemoteDataSource2
    // are shared or fresh is decided by those providers; this factory caches nothing.
    return provideMixpanelAnalytics(module, mixpanelAPIProvider.get(), userRepositoryProvider.get());
  }

  public static ManagersModule_ProvideMixpanelAnalyticsFactory create(ManagersModule module,
      Provider<MixpanelAPI> mixpanelAPIProvider, Provider<RemoteDataSource2> userRepositoryProvider) {
    return new ManagersModule_ProvideMixpanelAnalyticsFactory(module, mixpanelAPIProvider, userRepositoryProvider);
  }

  public static MixpanelTracker provideMixpanelAnalytics(ManagersModule instance, MixpanelAPI mixpanelAPI,
      RemoteDataSource2 userRepository) {
    MixpanelTracker tracker = instance.provideMixpanelAnalytics(mixpanelAPI, userRepository);
    // A null tracker throws NullPointerException. The two dependencies are not null-checked here.
    Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
