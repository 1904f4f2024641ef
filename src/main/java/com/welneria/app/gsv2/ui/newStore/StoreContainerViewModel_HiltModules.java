/*
 * Holds two Dagger modules for StoreContainerViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as a String key.
 */
package com.welneria.app.gsv2.ui.newStore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class StoreContainerViewModel_HiltModules {
  private StoreContainerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses Binds, so Dagger reuses StoreContainerViewModel's own binding and only upcasts it.
     */
    @Binds
    public abstract ViewModel binds(StoreContainerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      return "com.welneria.app.gsv2.ui.newStore.StoreContainerViewModel";
    }
  }
}
