/*
 * Holds two Dagger modules for IndvBoardViewModel: one binds it as a ViewModel, the other supplies
 * its fully qualified class name as a String key. The outer class only groups them, and its
 * private constructor prevents instances.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.container;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;

public final class IndvBoardViewModel_HiltModules {
  private IndvBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Lets Dagger supply IndvBoardViewModel wherever this module's ViewModel binding is used.
     */
    @Binds
    public abstract ViewModel binds(IndvBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      // The key is IndvBoardViewModel's fully qualified class name written out as a literal, so it
      // has to be updated if the class is renamed or moved.
      return "com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardViewModel";
    }
  }
}
