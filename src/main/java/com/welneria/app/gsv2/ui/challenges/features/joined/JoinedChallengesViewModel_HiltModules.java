package com.welneria.app.gsv2.ui.challenges.features.joined;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;

/**
 * Holds the binding of JoinedChallengesViewModel to ViewModel and the string key that goes with it.
 */
public final class JoinedChallengesViewModel_HiltModules {
  private JoinedChallengesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(JoinedChallengesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      // The key is the view model's fully qualified class name, so a rename or package move must
      // change this string too.
      return "com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesViewModel";
    }
  }
}
