/*
 * Supplies the AnalyticsTracker that ManagersModule.provideBrazeEventTracker returns. get() and
 * the static method both go through the same null-checked call, so the instance path and the
 * static path give the same result.
 */
package com.welneria.app.gsv2.data.hilt;

import app.analytics.AnalyticsTracker;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagersModule_ProvideBrazeEventTrackerFactory implements Provider<AnalyticsTracker> {
  private final ManagersModule module;

  public ManagersModule_ProvideBrazeEventTrackerFactory(ManagersModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsTracker get() {
    return provideBrazeEventTracker(module);
  }

  public static ManagersModule_ProvideBrazeEventTrackerFactory create(ManagersModule module) {
    return new ManagersModule_ProvideBrazeEventTrackerFactory(module);
  }

  public static AnalyticsTracker provideBrazeEventTracker(ManagersModule instance) {
    AnalyticsTracker tracker = instance.provideBrazeEventTracker();
    // A null tracker throws NullPointerException with the fixed message, so an injected
    // AnalyticsTracker is never null.
    Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
