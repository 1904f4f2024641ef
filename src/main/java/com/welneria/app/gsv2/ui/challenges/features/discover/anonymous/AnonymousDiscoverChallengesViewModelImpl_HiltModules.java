/*
 * Groups two Dagger modules for AnonymousDiscoverChallengesViewModelImpl: one supplies its string
 * key and one exposes it as a plain ViewModel; the outer class only holds them.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class AnonymousDiscoverChallengesViewModelImpl_HiltModules {
  private AnonymousDiscoverChallengesViewModelImpl_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      // The string spells out the fully qualified name of the view model class, so it goes stale
      // if that class is moved or renamed.
      return "com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesViewModelImpl";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Lets the implementation be supplied wherever a ViewModel is requested, without a
     * hand-written provider method.
     */
    @Binds
    public abstract ViewModel binds(AnonymousDiscoverChallengesViewModelImpl vm);
  }
}
