/*
 * Wraps KeyModule.provide() as a Provider<String> so the view model's class-name string can be
 * requested like any other dependency.
 */
package com.welneria.app.gsv2.ui.learn.subscription;

import java.util.Objects;

import javax.inject.Provider;

public final class FeedSubscriptionViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeedSubscriptionViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance is shared, created lazily when InstanceHolder is
    // first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module is turned into an immediate NullPointerException with this message
    // rather than passed on.
    return Objects.requireNonNull(FeedSubscriptionViewModelImpl_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final FeedSubscriptionViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedSubscriptionViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
