/*
 * Registers BattlesContainerViewModelImpl with Dagger. BindsModule lets a request for ViewModel be
 * met by the implementation, and KeyModule supplies the view model's class name as a String.
 */
package com.welneria.app.gsv2.ui.battles.container;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class BattlesContainerViewModelImpl_HiltModules {
  private BattlesContainerViewModelImpl_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(BattlesContainerViewModelImpl vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      // A fixed literal. It does not follow the class if BattlesContainerViewModelImpl is renamed
      // or moved.
      return "com.welneria.app.gsv2.ui.battles.container.BattlesContainerViewModelImpl";
    }
  }
}
