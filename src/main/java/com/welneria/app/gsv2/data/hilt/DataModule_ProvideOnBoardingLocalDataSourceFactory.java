/*
 * Builds an OnBoardingPrefs object from two preference stores, AppPreferences and DataPreferences.
 * Both are pulled from their providers inside get() and passed to the DataModule in that order.
 * The static provideOnBoardingLocalDataSource performs the module call and rejects a null result.
 */
package com.welneria.app.gsv2.data.hilt;

import app.onboarding.remote.OnBoardingPrefs;
import app.data.source.AppPreferences;
import app.data.source.DataPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideOnBoardingLocalDataSourceFactory implements Provider<OnBoardingPrefs> {
  private final DataModule module;

  private final Provider<AppPreferences> oldPrefsProvider;

  /**
   * This provider has a different type from the AppPreferences provider above, so the two cannot
   * be swapped in the call without a compile error.
   */
  private final Provider<DataPreferences> prefsProvider;

  public DataModule_ProvideOnBoardingLocalDataSourceFactory(DataModule module,
      Provider<AppPreferences> oldPrefsProvider, Provider<DataPreferences> prefsProvider) {
    this.module = module;
    this.oldPrefsProvider = oldPrefsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public OnBoardingPrefs get() {
    return provideOnBoardingLocalDataSource(module, oldPrefsProvider.get(), prefsProvider.get());
  }

  public static DataModule_ProvideOnBoardingLocalDataSourceFactory create(DataModule module,
      Provider<AppPreferences> oldPrefsProvider, Provider<DataPreferences> prefsProvider) {
    return new DataModule_ProvideOnBoardingLocalDataSourceFactory(module, oldPrefsProvider, prefsProvider);
  }

  public static OnBoardingPrefs provideOnBoardingLocalDataSource(DataModule instance,
      AppPreferences oldPrefs, DataPreferences dataPreferences) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(instance.provideOnBoardingLocalDataSource(oldPrefs, dataPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
