/*
 * Supplies the view model's string key as a Provider. get() and create() both lead to the static
 * provide(), which reads KeyModule.provide() and rejects a null key. create() always returns the
 * single instance held in InstanceHolder, which the JVM builds the first time that holder class is
 * used.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous;

import java.util.Objects;

import javax.inject.Provider;

public final class AnonymousDiscoverChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AnonymousDiscoverChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AnonymousDiscoverChallengesViewModelImpl_HiltModules.KeyModule.provide();
    // A null key stops here with a NullPointerException carrying this message, instead of
    // travelling further into the dependency graph.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final AnonymousDiscoverChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnonymousDiscoverChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
