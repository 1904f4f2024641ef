/*
 * Serves the StoreContainerViewModel key string as a Provider by delegating to KeyModule.provide
 * and rejecting a null result. create always returns the one instance in InstanceHolder, which the
 * JVM creates lazily when the holder class is first used.
 */
package com.welneria.app.gsv2.ui.newStore;

import java.util.Objects;

import javax.inject.Provider;

public final class StoreContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static StoreContainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = StoreContainerViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if KeyModule.provide returns null, because the binding is not
    // marked nullable.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final StoreContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreContainerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
