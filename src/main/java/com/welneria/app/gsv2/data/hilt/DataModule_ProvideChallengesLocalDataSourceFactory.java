/*
 * Builds a ChallengesLocalDataSource on demand by asking the DataModule for one, fed with the
 * AppPreferences pulled from its provider. A null result from the module becomes an exception
 * rather than being passed on.
 */
package com.welneria.app.gsv2.data.hilt;

import app.data.source.AppPreferences;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesLocalDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideChallengesLocalDataSourceFactory implements Provider<ChallengesLocalDataSource> {
  private final DataModule module;

  /**
   * Looked up inside get() on every call, so the preferences are resolved only when a data source
   * is requested.
   */
  private final Provider<AppPreferences> oldPrefsProvider;

  public DataModule_ProvideChallengesLocalDataSourceFactory(DataModule module,
      Provider<AppPreferences> oldPrefsProvider) {
    this.module = module;
    this.oldPrefsProvider = oldPrefsProvider;
  }

  @Override
  public ChallengesLocalDataSource get() {
    return provideChallengesLocalDataSource(module, oldPrefsProvider.get());
  }

  public static DataModule_ProvideChallengesLocalDataSourceFactory create(DataModule module,
      Provider<AppPreferences> oldPrefsProvider) {
    return new DataModule_ProvideChallengesLocalDataSourceFactory(module, oldPrefsProvider);
  }

  public static ChallengesLocalDataSource provideChallengesLocalDataSource(DataModule instance,
      AppPreferences oldPrefs) {
    // Throws a NullPointerException with this message if the module returns null, so every normal
    // return is non-null.
    return Objects.requireNonNull(instance.provideChallengesLocalDataSource(oldPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
