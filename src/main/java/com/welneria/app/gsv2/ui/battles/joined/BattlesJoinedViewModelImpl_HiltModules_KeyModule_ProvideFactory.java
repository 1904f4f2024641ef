/*
 * Wraps KeyModule.provide in a Provider so Dagger can obtain the BattlesJoinedViewModelImpl key
 * string. Both get and the static provide return that string after a null check.
 */
package com.welneria.app.gsv2.ui.battles.joined;

import java.util.Objects;

import javax.inject.Provider;

public final class BattlesJoinedViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BattlesJoinedViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created when InstanceHolder is first touched; the factory holds
    // no state, so sharing is harmless.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BattlesJoinedViewModelImpl_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if the module ever yields null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final BattlesJoinedViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new BattlesJoinedViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
