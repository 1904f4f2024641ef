/*
 * Pairs AnonymousJoinedChallengesViewModelImpl with the ViewModel type and with a key string equal
 * to its fully qualified class name.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;

/**
 * Holds the binding of AnonymousJoinedChallengesViewModelImpl to ViewModel and the string key that goes
 * with it.
 */
public final class AnonymousJoinedChallengesViewModelImpl_HiltModules {
  private AnonymousJoinedChallengesViewModelImpl_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(AnonymousJoinedChallengesViewModelImpl vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      // The literal must match the class's package and name exactly. Moving or renaming the class
      // without editing it leaves the key out of step.
      return "com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesViewModelImpl";
    }
  }
}
