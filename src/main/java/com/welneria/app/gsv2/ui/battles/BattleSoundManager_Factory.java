/*
 * Builds BattleSoundManager objects from a Context provider and a DataPreferences provider. get()
 * reads both providers at call time and passes the values to newInstance, which calls the
 * constructor, so every get() returns a new manager. create() only wraps the two providers, and
 * newInstance() is for callers that already hold both values.
 */
package com.welneria.app.gsv2.ui.battles;

import android.content.Context;

import app.data.source.DataPreferences;

import javax.inject.Provider;

public final class BattleSoundManager_Factory implements Provider<BattleSoundManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DataPreferences> prefsProvider;

  public BattleSoundManager_Factory(Provider<Context> contextProvider,
      Provider<DataPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public BattleSoundManager get() {
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  public static BattleSoundManager_Factory create(Provider<Context> contextProvider,
      Provider<DataPreferences> prefsProvider) {
    return new BattleSoundManager_Factory(contextProvider, prefsProvider);
  }

  public static BattleSoundManager newInstance(Context context, DataPreferences prefs) {
    return new BattleSoundManager(context, prefs);
  }
}
