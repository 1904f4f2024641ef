/*
 * Holds two Dagger modules for IndvEventsViewModelImpl: one binds it as a ViewModel, the other
 * provides its fully qualified class name as a String key. The outer class is only a namespace,
 * and its private constructor blocks instantiation.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;

public final class IndvEventsViewModelImpl_HiltModules {
  private IndvEventsViewModelImpl_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Lets Dagger supply IndvEventsViewModelImpl wherever this module's ViewModel binding is used.
     */
    @Binds
    public abstract ViewModel binds(IndvEventsViewModelImpl vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      // IndvEventsViewModelImpl's fully qualified class name is spelled out here as a literal key,
      // so this text has to follow any rename or move of the class.
      return "com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.IndvEventsViewModelImpl";
    }
  }
}
