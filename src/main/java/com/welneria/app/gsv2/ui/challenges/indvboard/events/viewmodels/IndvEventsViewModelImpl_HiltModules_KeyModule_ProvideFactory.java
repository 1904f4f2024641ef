/*
 * Presents KeyModule.provide() as a Provider<String>. get() and the static provide() both return
 * the key string once it has passed a null check, and create() always returns the single instance
 * held in InstanceHolder.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels;

import java.util.Objects;

import javax.inject.Provider;

public final class IndvEventsViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IndvEventsViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = IndvEventsViewModelImpl_HiltModules.KeyModule.provide();
    // A null from the module is turned into a NullPointerException carrying this message rather
    // than being returned.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, which happens on the first create() call;
     * because that initialization runs only once, all callers share this object.
     */
    private static final IndvEventsViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new IndvEventsViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
