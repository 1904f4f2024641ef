/*
 * Exposes KeyModule.provide() as a Provider<String>. Both get() and the static provide() return
 * the key string after a non-null check, and create() hands every caller the one instance kept in
 * InstanceHolder.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.container;

import java.util.Objects;

import javax.inject.Provider;

public final class IndvBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IndvBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = IndvBoardViewModel_HiltModules.KeyModule.provide();
    // If the module returns null, this throws NullPointerException with this message instead of
    // passing the null on.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which happens on the first create() call;
     * class initialization runs once, so every caller gets this same object.
     */
    private static final IndvBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IndvBoardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
