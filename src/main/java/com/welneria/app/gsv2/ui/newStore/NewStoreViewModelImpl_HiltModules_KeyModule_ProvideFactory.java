/*
 * Serves the NewStoreViewModelImpl key string as a Provider by delegating to KeyModule.provide and
 * rejecting a null result. create always returns the single instance held in InstanceHolder, which
 * the JVM builds when the holder class is first initialized.
 */
package com.welneria.app.gsv2.ui.newStore;

import java.util.Objects;

import javax.inject.Provider;

public final class NewStoreViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static NewStoreViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = NewStoreViewModelImpl_HiltModules.KeyModule.provide();
    // Throws NullPointerException if KeyModule.provide returns null, since the binding is not
    // marked nullable.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final NewStoreViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewStoreViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
