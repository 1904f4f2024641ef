/*
 * Registers BattlesFtueViewModelImpl with Hilt's ViewModel support through two Dagger modules.
 * BindsModule exposes the implementation as a ViewModel, and KeyModule supplies a String key for
 * it.
 */
package com.welneria.app.gsv2.ui.battles.ftue;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;

public final class BattlesFtueViewModelImpl_HiltModules {
  private BattlesFtueViewModelImpl_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Requests for ViewModel are answered with BattlesFtueViewModelImpl.
     */
    @Binds
    public abstract ViewModel binds(BattlesFtueViewModelImpl vm);
  }

  /**
   * Supplies the key under which this view model's binding is looked up.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueViewModelImpl";
    }
  }
}
