/*
 * Supplies the fixed key string for the joined-challenges view model as a javax.inject Provider.
 * create() always returns the one shared instance, and get() only delegates to provide(), which
 * reads KeyModule.provide() and rejects a null result.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined;

import java.util.Objects;

import javax.inject.Provider;

public final class JoinedChallengesViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static JoinedChallengesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = JoinedChallengesViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * Holder idiom: INSTANCE is built once, when create() first touches this class, relying on JVM
   * class initialization instead of a lock.
   */
  public static final class InstanceHolder {
    private static final JoinedChallengesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JoinedChallengesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
