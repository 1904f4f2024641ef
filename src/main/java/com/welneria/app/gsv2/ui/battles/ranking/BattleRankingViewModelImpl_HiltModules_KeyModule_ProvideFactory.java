/*
 * Exposes KeyModule's class-name key through one shared factory instance, which the holder class
 * creates lazily the first time create() runs.
 */
package com.welneria.app.gsv2.ui.battles.ranking;

import java.util.Objects;

import javax.inject.Provider;

public final class BattleRankingViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BattleRankingViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // KeyModule.provide returns a string literal, so this null check never fails. It keeps the
    // non-null contract of the provided value.
    return Objects.requireNonNull(BattleRankingViewModelImpl_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final BattleRankingViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new BattleRankingViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
