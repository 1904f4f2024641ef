/*
 * Groups two modules for the ranking view model: one binds BattleRankingViewModelImpl as a
 * ViewModel, and the other provides a string key equal to that class's fully qualified name.
 */
package com.welneria.app.gsv2.ui.battles.ranking;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;

public final class BattleRankingViewModelImpl_HiltModules {
  /**
   * The private constructor keeps this grouping class from being instantiated from outside.
   */
  private BattleRankingViewModelImpl_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Makes BattleRankingViewModelImpl available wherever a ViewModel is requested from this binding.
     */
    @Binds
    public abstract ViewModel binds(BattleRankingViewModelImpl vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      return "com.welneria.app.gsv2.ui.battles.ranking.BattleRankingViewModelImpl";
    }
  }
}
