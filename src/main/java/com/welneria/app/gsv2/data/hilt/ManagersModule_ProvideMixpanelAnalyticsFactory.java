package com.welneria.app.gsv2.data.hilt;

import f.o.a.b.n_2;
import shared.core.data.user.repository.UserRepository;
import app.analytics2.MixpanelTracker;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagersModule_ProvideMixpanelAnalyticsFactory implements Provider<MixpanelTracker> {
  private final ManagersModule module;

  private final Provider<n_2> mixpanelAPIProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ManagersModule_ProvideMixpanelAnalyticsFactory(ManagersModule module,
      Provider<n_2> mixpanelAPIProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MixpanelTracker get() {
    // Both providers are queried on every get(), and in this order. Whether n_2 and UserRepository
    // are shared or fresh is decided by those providers; this factory caches nothing.
    return provideMixpanelAnalytics(module, mixpanelAPIProvider.get(), userRepositoryProvider.get());
  }

  public static ManagersModule_ProvideMixpanelAnalyticsFactory create(ManagersModule module,
      Provider<n_2> mixpanelAPIProvider, Provider<UserRepository> userRepositoryProvider) {
    return new ManagersModule_ProvideMixpanelAnalyticsFactory(module, mixpanelAPIProvider, userRepositoryProvider);
  }

  public static MixpanelTracker provideMixpanelAnalytics(ManagersModule instance, n_2 mixpanelAPI,
      UserRepository userRepository) {
    // Arguments go to the module in its declared order. A null tracker throws NullPointerException
    // rather than being returned.
    MixpanelTracker tracker = instance.provideMixpanelAnalytics(mixpanelAPI, userRepository);
    Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
