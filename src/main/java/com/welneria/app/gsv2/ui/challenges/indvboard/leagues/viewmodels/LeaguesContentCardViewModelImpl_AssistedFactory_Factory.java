/*
 * Provides LeaguesContentCardViewModelImpl_AssistedFactory to the injector. create hands out one
 * shared Provider, while get builds a new assisted factory on each call.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels;

import javax.inject.Provider;

public final class LeaguesContentCardViewModelImpl_AssistedFactory_Factory implements Provider {
  @Override
  public LeaguesContentCardViewModelImpl_AssistedFactory get() {
    return newInstance();
  }

  public static LeaguesContentCardViewModelImpl_AssistedFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LeaguesContentCardViewModelImpl_AssistedFactory newInstance() {
    return new LeaguesContentCardViewModelImpl_AssistedFactory();
  }

  /**
   * The holder class defers building INSTANCE until create first touches it, and the JVM runs that
   * initialization once, even with concurrent callers.
   */
  public static final class InstanceHolder {
    private static final LeaguesContentCardViewModelImpl_AssistedFactory_Factory INSTANCE = new LeaguesContentCardViewModelImpl_AssistedFactory_Factory();

    private InstanceHolder() {
    }
  }
}
