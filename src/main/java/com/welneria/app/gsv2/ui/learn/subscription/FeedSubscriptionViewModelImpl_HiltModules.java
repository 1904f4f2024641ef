/*
 * Groups two Dagger modules for FeedSubscriptionViewModelImpl: KeyModule supplies the class's
 * fully qualified name as a String, and BindsModule exposes the implementation under the ViewModel
 * type.
 */
package com.welneria.app.gsv2.ui.learn.subscription;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class FeedSubscriptionViewModelImpl_HiltModules {
  private FeedSubscriptionViewModelImpl_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      return "com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionViewModelImpl";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(FeedSubscriptionViewModelImpl vm);
  }
}
