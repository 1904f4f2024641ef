/*
 * Exposes KeyModule.provide() as a Provider<String>. create() always returns the one instance held
 * in InstanceHolder, and get() delegates to the static provide(), so every path yields the same
 * class-name string.
 */
package com.welneria.app.gsv2.ui.battles.discover;

import java.util.Objects;

import javax.inject.Provider;

public final class BattlesDiscoverViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BattlesDiscoverViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BattlesDiscoverViewModelImpl_HiltModules.KeyModule.provide();
    // This throws a NullPointerException with this message only if KeyModule.provide() returns
    // null. The current literal always passes.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM initialises the holder class on the first create() call, which makes the instance
     * lazily and once without explicit locking.
     */
    private static final BattlesDiscoverViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new BattlesDiscoverViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
