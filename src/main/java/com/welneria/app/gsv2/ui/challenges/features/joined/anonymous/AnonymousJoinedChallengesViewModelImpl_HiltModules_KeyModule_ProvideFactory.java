/*
 * Serves the anonymous view model's key string as a javax.inject Provider. create() always hands
 * back one lazily built shared instance. get() and the static provide() both return KeyModule's
 * string after a null check.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous;

import java.util.Objects;

import javax.inject.Provider;

public final class AnonymousJoinedChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static AnonymousJoinedChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AnonymousJoinedChallengesViewModelImpl_HiltModules.KeyModule.provide();
    // A null key fails here at once with NullPointerException and this message, instead of
    // travelling on as a null value.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final AnonymousJoinedChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnonymousJoinedChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
